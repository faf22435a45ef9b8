/*
 * Binds one pledge entry per row, showing its description and its deposit with a yen sign in
 * front.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.PledgeBean;

import java.util.List;

public class Pledge_Inner_Adapter extends CommonBaseAdapter<PledgeBean.Data.Data2> {

	public Pledge_Inner_Adapter(Context cxt, List<PledgeBean.Data.Data2> data, int layoutid) {
		super(cxt, data, layoutid);
	}

	@Override
	public void convert(CommonViewHolder holder, PledgeBean.Data.Data2 item) {
		// setText returns the holder, so the calls chain. A deposit of "200" is shown as "¥200".
		holder.setText(R.id.item_inner_text, item.getDesc())
			  .setText(R.id.item_inner_number, "¥"+item.getDeposit());
		

	}

}
