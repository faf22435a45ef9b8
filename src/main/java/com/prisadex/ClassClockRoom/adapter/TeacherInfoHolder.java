/*
 * Holds only view references and no logic; its package-private fields can be reached only from
 * this package.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a teacher row of TeacherAdapter.
 */
class TeacherInfoHolder {
    final TeacherAdapter adapter;
    ImageView avatarView;
    ImageView sexView;
    TextView nameView;
    TextView tagView;
    TextView orgView;
    TextView courseView;

    /**
     * View fields stay null until assigned.
     */
    TeacherInfoHolder(TeacherAdapter adapter) {
        this.adapter = adapter;
    }
}
