/*
 * View holder for a CourseMineAdapter row: eight text views, an icon and an action RelativeLayout.
 * The fields are package-private, so code in the same package sets them directly.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CourseMineHolder {

    TextView titleView;
    TextView subtitleView;
    TextView countView;
    TextView labelView;
    ImageView iconView;
    RelativeLayout actionLayout;
    TextView statusView;
    TextView timeView;
    TextView priceView;
    TextView badgeView;
    final CourseMineAdapter adapter;

    CourseMineHolder(CourseMineAdapter adapter) {
        this.adapter = adapter;
    }
}
