package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one group row of the side menu.
 */
class SideMenuHolder {
	TextView titleView;
	TextView sectionView;
	View selectedMark;
	LinearLayout itemBackground;
}
