/*
 * Holds one room type row's views in package-private fields, which stay null until code in this
 * package assigns them.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one room type row.
 */
class RoomTypeHolder {
	TextView descView;
	TextView descAppView;
	TextView weekdayPriceView;
	TextView weekendPriceView;
	ImageView picView;
	ImageView checkView;
	TextView areaView;
	RelativeLayout detailLayout;
	ImageView picButton;
}
