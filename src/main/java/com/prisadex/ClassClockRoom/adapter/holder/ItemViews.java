/*
 * Plain holder for one list row's layout, title, subtitle and count views, plus a checked flag.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViews {
    public RelativeLayout layout;
    public TextView titleView;
    public TextView subtitleView;
    public boolean checked;
    public TextView countView;
}
