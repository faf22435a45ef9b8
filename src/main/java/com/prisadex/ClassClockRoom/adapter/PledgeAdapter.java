/*
 * Binds pledge groups one per row. Each row gets the group's name as its title and an inner list
 * of that group's items, shown through Pledge_Inner_Adapter with its own row layout.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.PledgeBean;
import com.prisadex.ClassClockRoom.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class PledgeAdapter extends CommonBaseAdapter<PledgeBean.Data> {

    public PledgeAdapter(Context cxt, List<PledgeBean.Data> data, int layoutid) {
		super(cxt, data, layoutid);
	}

	@Override
	public void convert(CommonViewHolder holder, PledgeBean.Data item) {
		holder.setText(R.id.pledge_item_title, item.getName());
		ListViewForScrollView listView=(ListViewForScrollView) holder.findViewById(R.id.inner_listview);
		ArrayList<PledgeBean.Data.Data2> innerItems=item.getData();
		// A new inner adapter is made on every bind, so a recycled row shows the current group's
		// items and not the previous group's.
		listView.setAdapter(new Pledge_Inner_Adapter(context, innerItems, R.layout.item_listview_pledge_inner));
		
	}

}
