/*
 * Sort option click handler that calls sortCourses with the keys ordered 2, 1, 3, putting key 2
 * first.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

class CourseMoreSortOrderTwoListener implements View.OnClickListener {
    
    private final CourseMoreActivity activity;
    
    CourseMoreSortOrderTwoListener(CourseMoreActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onClick(View v) {
        activity.sortCourses(activity.sortKey2, activity.sortKey1, activity.sortKey3);
    }

}
