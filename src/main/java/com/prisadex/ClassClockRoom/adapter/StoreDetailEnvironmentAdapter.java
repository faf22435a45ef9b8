/*
 * Binds each EnvironmentData entry into one list row through CommonBaseAdapter, which is given the
 * context, list and row layout; the only logic here is the per-item text binding.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.EnvironmentData;

import java.util.List;

public class StoreDetailEnvironmentAdapter extends CommonBaseAdapter<EnvironmentData> {
	
	public StoreDetailEnvironmentAdapter(Context mContext, List<EnvironmentData> list,
			int layoutResId) {
		super(mContext, list, layoutResId);
	}

	@Override
	protected void bindItem(CommonViewHolder holder, EnvironmentData data) {
		// Fills one row in a single chain: the address and phone get Chinese label prefixes, the
		// price gets a yuan sign and the distance an "m" suffix, so a distance of 350 shows as
		// "350m".
		holder.setText(R.id.tv_title, data.getName()).setText(R.id.tv_address, "地址:"+data.getAddress()).setText(R.id.tv_phone, "电话:"+data.getTel()).setText(R.id.tv_price, "¥"+data.getPrice()).setText(R.id.tv_distance, data.getDistance()+"m");
	}
	
}
