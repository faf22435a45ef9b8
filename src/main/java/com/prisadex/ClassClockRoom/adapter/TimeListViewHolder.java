package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one time slot row. needInflate marks a row whose view must not be reused (it was
 * collapsed when its slot was deleted).
 */
class TimeListViewHolder {
	final TimeListAdapter adapter;
	TextView titleText;
	TextView timeText;
	ImageView deleteImage;
	boolean needInflate;

	TimeListViewHolder(TimeListAdapter adapter) {
		this.adapter = adapter;
	}
}
