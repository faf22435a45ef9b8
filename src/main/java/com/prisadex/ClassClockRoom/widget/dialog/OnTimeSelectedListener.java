package com.prisadex.ClassClockRoom.widget.dialog;

/**
 * Told the hour and minute picked in a TimeSelectDialog; day is empty when the dialog picks no
 * day.
 */
public interface OnTimeSelectedListener {

	void onTimeSelected(String hour, String minute, String day);
}
