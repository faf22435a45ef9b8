/*
 * Plain holder for one OrderDetailListAdapter row's text views and device button, plus the adapter
 * that created it; it has no behaviour of its own.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * The views of one OrderDetailListAdapter row.
 */
class OrderDetailListViewHolder {

    final OrderDetailListAdapter adapter;

    TextView tvSchoolName, tvType, tvRoomCount, tvDateRange, tvWeek, tvTimeRange;
    Button btnDevice;

    OrderDetailListViewHolder(OrderDetailListAdapter adapter) {
        this.adapter = adapter;
    }
}
