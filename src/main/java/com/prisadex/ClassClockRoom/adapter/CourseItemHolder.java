/*
 * View holder keeping the title and subtitle text views and the root view of one CourseAdapter
 * item, tied to its adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.widget.TextView;

class CourseItemHolder {

    public TextView titleView;
    public TextView subtitleView;
    public View rootView;
    final CourseAdapter adapter;

    CourseItemHolder(CourseAdapter adapter) {
        this.adapter = adapter;
    }
}
