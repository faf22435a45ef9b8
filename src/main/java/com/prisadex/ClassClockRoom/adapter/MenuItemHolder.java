package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one use row: the group header, the name, the icon and the chosen mark.
 */
class MenuItemHolder {
	TextView titleView;
	TextView nameView;
	ImageView iconView;
	ImageView selectedView;
	LinearLayout headerLayout;
}
