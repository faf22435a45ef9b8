/*
 * Callback interface that reports which int index the user selected.
 */
package com.prisadex.ClassClockRoom.listener;

public interface IndexListener {
	void onIndexSelected(int index);
}
