/*
 * Sort option click handler that calls sortCourses with the keys ordered 3, 1, 2, putting key 3
 * first.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

class CourseMoreSortOrderThreeListener implements View.OnClickListener {
    
    private final CourseMoreActivity activity;
    
    CourseMoreSortOrderThreeListener(CourseMoreActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onClick(View v) {
        activity.sortCourses(activity.sortKey3, activity.sortKey1, activity.sortKey2);
    }

}
