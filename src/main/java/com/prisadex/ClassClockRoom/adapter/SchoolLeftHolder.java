package com.prisadex.ClassClockRoom.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one district row; SchoolLeftAdapter fills them on each bind.
 */
class SchoolLeftHolder {

	TextView nameView;
	RelativeLayout containerView;
	final SchoolLeftAdapter adapter;

	SchoolLeftHolder(SchoolLeftAdapter adapter) {
		this.adapter = adapter;
	}
}
