/*
 * View holder with a single RoundImageView icon for a CourseStyleAdapter row, referencing that
 * adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import com.prisadex.ClassClockRoom.widget.RoundImageView;

class CourseStyleHolder {
    RoundImageView iconView;
    final CourseStyleAdapter adapter;

    CourseStyleHolder(CourseStyleAdapter adapter) {
        this.adapter = adapter;
    }
}
