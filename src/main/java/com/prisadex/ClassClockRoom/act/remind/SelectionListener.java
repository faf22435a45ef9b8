/*
 * Callback the time-option adapter fires after a tap changes the selection.
 */
package com.prisadex.ClassClockRoom.act.remind;

public interface SelectionListener {
	public void onSelectionChanged();
}
