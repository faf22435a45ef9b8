/*
 * Callback interface that reports the String the user selected.
 */
package com.prisadex.ClassClockRoom.listener;

public interface StringSelectionListener {
	void onSelected(String selection);
}
