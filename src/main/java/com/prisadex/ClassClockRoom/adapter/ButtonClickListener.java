package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

/**
 * A classroom's reserve button was tapped: the row's position goes to the screen's listener.
 */
class ButtonClickListener implements View.OnClickListener {
	final StoreDetailClassRoomAdapter adapter;
	final CommonViewHolder holder;

	ButtonClickListener(StoreDetailClassRoomAdapter adapter, CommonViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.clickListener.onChildItemClick(v, holder.getPosition());
	}
}
