/*
 * Click listener that forwards only its bound position to the adapter's dayListener through
 * onPositionClick, with no view argument.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class DateLittleDaySelectListener implements View.OnClickListener {

    final int position;
    final DateLittleDayAdapter adapter;

    DateLittleDaySelectListener(DateLittleDayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dayListener.onPositionClick(position);
    }
}
