package com.prisadex.ClassClockRoom.adapter;

/**
 * Taps on a room type row: the row itself, or its picture.
 */
public interface RoomTypeListener {
	void onRoomTypeClick(int position);

	void onPicClick(int position);
}
