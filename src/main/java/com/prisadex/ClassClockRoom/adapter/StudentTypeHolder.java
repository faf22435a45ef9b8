package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Views of one student type row, for the two student type lists.
 */
class StudentTypeHolder {
	final BaseAdapter adapter;
	TextView typeNameView;
	TextView nameView;
	View dividerView;

	StudentTypeHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
