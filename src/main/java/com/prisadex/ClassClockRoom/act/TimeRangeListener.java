/*
 * Handles a picked start time of the form H:MM or HH:MM. It writes the time zero-padded to
 * startTimeText and fills endTimeText with the hour plus one and the same minutes.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.listener.StringSelectionListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TimeRangeListener implements StringSelectionListener {

    final ReservationTimeActivity activity;

    TimeRangeListener(ReservationTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String value) {
        String[] strs = value.split(":");
        // The hour is parsed for the end time; for example, 9:30 gives an end of 10:30.
        int aa = Integer.valueOf(strs[0]);
        // A four-character value such as 9:30 is padded to 09:30.
        activity.startTimeText.setText(value.length() == 4 ? "0" + value : value);
        // 结束时间默认为开始时间后一小时
        activity.endTimeText.setText(String.format(ContextUtils.getString(R.string.reservation_end_time), String.valueOf(aa + 1).length() == 1 ? "0" + String.valueOf(aa + 1) : String.valueOf(aa + 1), strs[1]));
    }
}
