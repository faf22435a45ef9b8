/*
 * Fills each row with a store's name and address through the convert hook of CommonBaseAdapter.
 * The base class inflates and recycles rows from the layout id passed in.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.WifiStoreResult;

import java.util.List;

/**
 * Stores with WiFi for members: name and address.
 */
public class AvailableWifiStoreAdapter extends CommonBaseAdapter<WifiStoreResult.DataEntity> {

	public AvailableWifiStoreAdapter(Context context, List<WifiStoreResult.DataEntity> stores, int layoutId) {
		super(context, stores, layoutId);
	}

	@Override
	protected void convert(CommonViewHolder holder, WifiStoreResult.DataEntity store) {
		// setText returns the holder, which lets the two calls chain.
		holder.setText(R.id.tv_store_name, store.getName()).setText(R.id.tv_store_address, store.getAddress());
	}
}
