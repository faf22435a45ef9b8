/*
 * Fills each store row of a CommonBaseAdapter list from a Room: name, address and tags as text,
 * and the picture through Glide, with a default image while it loads or if it fails. convert is
 * the per-row hook this class supplies to CommonBaseAdapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * Store rows: picture, name, address and tags.
 */
public class MoreStoreAdapter extends CommonBaseAdapter<Room> {

	public MoreStoreAdapter(Context context, List<Room> stores, int layoutId) {
		super(context, stores, layoutId);
	}

	@Override
	protected void convert(CommonViewHolder holder, Room store) {
		// setText returns the holder, which lets the three texts be chained.
		holder.setText(R.id.tv_store_name, store.getName()).setText(R.id.tv_store_address, store.getAddress())
				.setText(R.id.tv_store_tags, store.getTags());
		ImageView pic = holder.getView(R.id.iv_store_pic);
		Glide.with(ContextUtils.getAppContext()).load(store.getPic()).placeholder(R.drawable.course_default)
				.error(R.drawable.course_default).into(pic);
	}
}
