/*
 * Intercepts taps on calendar cells: only dates inside the activity's allowed range reach
 * selectDate, and every tap is reported to the picker as handled.
 */
package com.prisadex.ClassClockRoom.act;

import com.squareup.timessquare.CalendarPickerView.CellClickInterceptor;

import java.util.Date;

class CellClickHandler implements CellClickInterceptor {

    final ReservationDateLittleActivity activity;

    CellClickHandler(ReservationDateLittleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCellClicked(Date date) {
        // 只处理可选范围内的日期（当天 23:59 之前算作当天）
        if (activity.minDate.getTime() <= date.getTime() + 86340000 && activity.maxDate.getTime() >= date.getTime()) {
            activity.selectDate(date);
        }
        return true;
    }
}
