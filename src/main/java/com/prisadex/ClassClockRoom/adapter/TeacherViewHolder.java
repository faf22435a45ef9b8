package com.prisadex.ClassClockRoom.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a teacher row: the liked-teacher row (PraiseAdapter) uses image, name and tag; the
 * followed-teacher row (WatchlistTeacherAdapter) the others.
 */
class TeacherViewHolder {

    final BaseAdapter adapter;

    ImageView image;
    TextView name;
    TextView tag;

    ImageView teacherPic;
    LinearLayout picLayout;
    TextView orgLogo;
    ImageView genderIcon;
    TextView teacherName;
    TextView teacherTag;
    TextView schoolName;
    TextView courseName;
    ImageView loveIcon;
    /** Set on a row that must not be reused. */
    boolean needInflate;

    TeacherViewHolder(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
