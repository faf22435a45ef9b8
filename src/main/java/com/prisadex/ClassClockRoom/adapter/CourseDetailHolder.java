/*
 * View holder grouping the name, price, time, icon, status and count views of one CourseAdapter
 * row, along with its owning adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CourseDetailHolder {

    public TextView nameView;
    public TextView priceView;
    public TextView timeView;
    public ImageView iconView;
    public TextView statusView;
    public TextView countView;
    final CourseAdapter adapter;

    CourseDetailHolder(CourseAdapter adapter) {
        this.adapter = adapter;
    }
}
