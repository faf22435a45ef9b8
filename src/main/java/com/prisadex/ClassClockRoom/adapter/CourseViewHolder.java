package com.prisadex.ClassClockRoom.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a course row: the liked-course row (PraiseAdapter) uses image, name, price and
 * layout; the followed-course row (WatchlistCourseAdapter) the others.
 */
class CourseViewHolder {

    final BaseAdapter adapter;

    ImageView image;
    TextView name;
    TextView price;
    RelativeLayout layout;

    ImageView coursePic;
    TextView courseStatus;
    TextView courseName;
    TextView coursePrice;
    TextView totalClass;
    TextView openClassTime;
    ImageView loveIcon;
    /** Set on a row that must not be reused. */
    boolean needInflate;

    CourseViewHolder(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
