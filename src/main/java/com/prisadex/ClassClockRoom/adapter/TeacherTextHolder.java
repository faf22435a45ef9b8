package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a text row of TeacherAdapter.
 */
class TeacherTextHolder {
    final TeacherAdapter adapter;
    TextView textView;
    TextView linkView;
    View dividerView;

    TeacherTextHolder(TeacherAdapter adapter) {
        this.adapter = adapter;
    }
}
