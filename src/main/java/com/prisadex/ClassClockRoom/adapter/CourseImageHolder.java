/*
 * View holder carrying a single icon ImageView for a CourseAdapter row, plus its owning adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;

class CourseImageHolder {

    public ImageView iconView;
    final CourseAdapter adapter;

    CourseImageHolder(CourseAdapter adapter) {
        this.adapter = adapter;
    }
}
