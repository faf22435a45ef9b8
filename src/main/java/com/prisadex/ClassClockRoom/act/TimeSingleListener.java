/*
 * Writes a picked end time into endTimeText, adding a leading zero to four-character strings, so
 * 9:30 shows as 09:30.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.listener.StringSelectionListener;

class TimeSingleListener implements StringSelectionListener {

    final ReservationTimeActivity activity;

    TimeSingleListener(ReservationTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String value) {
        activity.endTimeText.setText(value.length() == 4 ? "0" + value : value);
    }
}
