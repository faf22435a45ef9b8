/*
 * Sort option click handler that calls sortCourses with the three sort keys in the order 1, 2, 3.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

class CourseMoreSortOrderOneListener implements View.OnClickListener {
	
	private final CourseMoreActivity activity;
	
	CourseMoreSortOrderOneListener(CourseMoreActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(View v) {
		activity.sortCourses(activity.sortKey1, activity.sortKey2, activity.sortKey3);
	}

}
