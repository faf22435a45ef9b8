/*
 * Calendar filter that makes a date selectable only when it lies between the activity's minDate
 * and endDate, with both bounds included.
 */
package com.prisadex.ClassClockRoom.act;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

class DateRangeFilter implements CalendarPickerView.DateSelectableFilter {

    final ReservationDateActivity activity;

    DateRangeFilter(ReservationDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isDateSelectable(Date date) {
        // endDate moves whenever a new start date is picked in DateSelectionListener, so the bound
        // is read on every call.
        boolean isSelectableDate = activity.minDate.getTime() <= date.getTime() && activity.endDate.getTime() >= date.getTime();
        return isSelectableDate;
    }
}
