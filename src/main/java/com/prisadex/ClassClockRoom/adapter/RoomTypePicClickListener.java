package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * A tap on a room type's picture button shows the picture.
 */
class RoomTypePicClickListener implements View.OnClickListener {

	final RoomTypeAdapter adapter;
	final int position;

	RoomTypePicClickListener(RoomTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onPicClick(position);
		}
	}
}
