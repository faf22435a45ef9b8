package com.prisadex.ClassClockRoom.adapter;

import android.widget.TextView;

/**
 * The name view of one school row; SchoolRightAdapter fills it on each bind.
 */
class SchoolRightHolder {

	TextView nameView;
	final SchoolRightAdapter adapter;

	SchoolRightHolder(SchoolRightAdapter adapter) {
		this.adapter = adapter;
	}
}
