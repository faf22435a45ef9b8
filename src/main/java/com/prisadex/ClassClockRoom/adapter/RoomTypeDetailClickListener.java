package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * A tap on a room type row's details chooses that type.
 */
class RoomTypeDetailClickListener implements View.OnClickListener {

	final RoomTypeAdapter adapter;
	final int position;

	RoomTypeDetailClickListener(RoomTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onRoomTypeClick(position);
		}
	}
}
