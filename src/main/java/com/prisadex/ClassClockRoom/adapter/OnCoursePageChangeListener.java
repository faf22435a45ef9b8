package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;

import java.util.List;

/**
 * Told when the course pager lands on a page; the list holds every page, wrap-around copies
 * included.
 */
public interface OnCoursePageChangeListener {
	void onCoursePageChanged(List<ImageView> pages, int position);
}
