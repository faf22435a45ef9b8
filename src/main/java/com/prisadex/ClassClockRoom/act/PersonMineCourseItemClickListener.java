/*
 * Turns a course-list tap into a course index one below the row position, so row 1 reaches
 * onCourseClick(0).
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.AdapterView;

class PersonMineCourseItemClickListener implements AdapterView.OnItemClickListener {
    final PersonMineCourseActivity activity;

    PersonMineCourseItemClickListener(PersonMineCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onCourseClick(position - 1);
    }
}
