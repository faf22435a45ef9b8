package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;

/**
 * The view of a picture row of TeacherAdapter.
 */
class TeacherSpecialHolder {
    final TeacherAdapter adapter;
    ImageView imageView;

    TeacherSpecialHolder(TeacherAdapter adapter) {
        this.adapter = adapter;
    }
}
