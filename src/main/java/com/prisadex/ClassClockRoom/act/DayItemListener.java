/*
 * Passes both kinds of click from the day list, a bare position click and an item click that
 * carries its view, to the matching handlers on ReservationDateLittleDayActivity.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

import com.prisadex.ClassClockRoom.listener.ItemClickListener;

class DayItemListener implements ItemClickListener {

    final ReservationDateLittleDayActivity activity;

    DayItemListener(ReservationDateLittleDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClick(int position) {
        activity.handlePositionClick(position);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.handleItemClick(view, position);
    }
}
