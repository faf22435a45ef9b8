/*
 * Callback interface that reports a changed range as low and high ints.
 */
package com.prisadex.ClassClockRoom.listener;

public interface RangeListener {
	void onRangeChanged(int low, int high);
}
