package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

/**
 * A classroom's picture or its reserve button was tapped: the view and the row's position go to
 * the screen's listener.
 */
class ImageClickListener implements View.OnClickListener {
	final StoreDetailClassRoomAdapter adapter;
	final CommonViewHolder holder;

	ImageClickListener(StoreDetailClassRoomAdapter adapter, CommonViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.clickListener.onChildItemClick(v, holder.getPosition());
	}
}
