package com.prisadex.ClassClockRoom.adapter.listener;

/**
 * Told which rows of a list are in sight: the first one and how many.
 */
public interface RangeListener {

	void onRangeChanged(int firstVisibleItem, int visibleItemCount);
}
