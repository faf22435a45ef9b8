/*
 * Turns calendar taps into a start and end range, using the activity's clickCount as a two-step
 * state. The first tap stores the start in the shared dates list and marks it as the view's start
 * position. It sets the end position fields to Integer.MAX_VALUE and sets endDate to the start
 * plus 90 days. The second tap closes the range when it is on or after the start day, and
 * otherwise is treated as a new first tap. Every tap ends with calendarView.validateAndUpdate().
 */
package com.prisadex.ClassClockRoom.act;

import com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener;

import java.util.Date;
import java.util.List;

class DateSelectionListener implements OnDateSelectedListener {

    final ReservationDateActivity activity;
    /**
     * Element 0 holds the current start date; the second tap reads it, so a first tap must have
     * filled it.
     */
    final List dates;

    DateSelectionListener(ReservationDateActivity activity, List dates) {
        this.activity = activity;
        this.dates = dates;
    }

    /**
     * Deselections are ignored; the range state changes only through onDateSelected.
     */
    @Override
    public void onDateUnselected(Date date) {

    }

    /** 点击开始日期，自动算结束日期，点击结束日期，正常时间段。
     */
    @Override
    public void onDateSelected(Date date) {

        // clickCount is 1 while a start waits for its end; a second tap resets it to 0, or back to
        // 1 when it restarts the range.
        activity.clickCount += 1;
        if(activity.clickCount == 1) {
            // 情况1：第一次点击，选中开始日期
            int i = date.getDate();
            // Date.getDate gives the day of the month, getMonth a 0-based month and getYear the
            // years since 1900; these three parts become the view's start position.
            int j = date.getMonth();
            int k = date.getYear();
            dates.clear();
            dates.add(date);
            activity.calendarView.setSPposition(i);
            activity.calendarView.setSMPposition(j);
            activity.calendarView.setSYPposition(k);
            // The end position is held at Integer.MAX_VALUE while only a start is chosen.
            activity.calendarView.setEPposition(Integer.MAX_VALUE);
            activity.calendarView.setEMPposition(Integer.MAX_VALUE);
            activity.calendarView.setEYPposition(Integer.MAX_VALUE);
            activity.startDate = date;
            long unixTimeStamp = activity.startDate.getTime()/1000;
            // 90 * 24 * 60 * 60 = 7,776,000 seconds, so a start at T seconds gives an endDate at T
            // + 7,776,000 seconds. The int product fits and is added to a long.
            activity.endDate = new Date((unixTimeStamp + 90 * 24 * 60 * 60)*1000);
            activity.calendarView.setEndDate(activity.endDate);
        }else if(activity.clickCount == 2) {
            // 情况2：第二次点击，选结束日期；早于开始日期则作为新的开始日期
         activity.clickCount = 0;
            int k = date.getDate();
            int l = date.getMonth();
            int m = date.getYear();
            int i2 = ((Date) dates.get(0)).getDate();
            int j2 = ((Date) dates.get(0)).getMonth();
            int k2 = ((Date) dates.get(0)).getYear();

            // The nested year, month and day comparisons test whether the tap is on an earlier
            // calendar day than the start; a tap on the same day falls through to the closing
            // branch.
            if(k2 == m) {
                if(j2 == l) {
                    // Example: start on day 15 and tap day 10 of the same month and year; 15 > 10,
                    // so day 10 becomes the new start.
                    if(i2 > k) {
                        dates.clear();
                        dates.add(date);
                        activity.clickCount = 1;
                        activity.calendarView.setSPposition(k);
                        activity.calendarView.setSMPposition(l);
                        activity.calendarView.setSYPposition(m);
                        activity.calendarView.setEPposition(Integer.MAX_VALUE);
                        activity.calendarView.setEMPposition(Integer.MAX_VALUE);
                        activity.calendarView.setEYPposition(Integer.MAX_VALUE);
                        activity.startDate = date;
                        long unixTimeStamp = activity.startDate.getTime()/1000;
                        activity.endDate = new Date((unixTimeStamp + 90 * 24 * 60 * 60)*1000);
                        activity.calendarView.setEndDate(activity.endDate);
                    }else {
                        // The end position is taken from the last entry of the picker's current
                        // selection, not from the tapped date directly.
                        List<Date> list = activity.calendarView.getSelectedDates();
                        int tempDay = list.get(list.size() -1).getDate();
                        int tempMonth = list.get(list.size() -1).getMonth();
                        int tempYear = list.get(list.size() -1).getYear();
                        activity.calendarView.setEPposition(tempDay);
                        activity.calendarView.setEMPposition(tempMonth);
                        activity.calendarView.setEYPposition(tempYear);
                    }
                }else if(j2 > l){
                    dates.clear();
                    dates.add(date);
                    activity.clickCount = 1;
                    activity.calendarView.setSPposition(k);
                    activity.calendarView.setSMPposition(l);
                    activity.calendarView.setSYPposition(m);
                    activity.calendarView.setEPposition(Integer.MAX_VALUE);
                    activity.calendarView.setEMPposition(Integer.MAX_VALUE);
                    activity.calendarView.setEYPposition(Integer.MAX_VALUE);
                    activity.startDate = date;
                    long unixTimeStamp = activity.startDate.getTime()/1000;
                    activity.endDate = new Date((unixTimeStamp + 90 * 24 * 60 * 60)*1000);
                    activity.calendarView.setEndDate(activity.endDate);
                }else {
                    List<Date> list = activity.calendarView.getSelectedDates();
                    int tempDay = list.get(list.size() -1).getDate();
                    int tempMonth = list.get(list.size() -1).getMonth();
                    int tempYear = list.get(list.size() -1).getYear();
                    activity.calendarView.setEPposition(tempDay);
                    activity.calendarView.setEMPposition(tempMonth);
                    activity.calendarView.setEYPposition(tempYear);
                }
            }else if(k2 > m){
                dates.clear();
                dates.add(date);
                activity.clickCount = 1;
                activity.calendarView.setSPposition(k);
                activity.calendarView.setSMPposition(l);
                activity.calendarView.setSYPposition(m);
                activity.calendarView.setEPposition(Integer.MAX_VALUE);
                activity.calendarView.setEMPposition(Integer.MAX_VALUE);
                activity.calendarView.setEYPposition(Integer.MAX_VALUE);
                activity.startDate = date;
                long unixTimeStamp = activity.startDate.getTime()/1000;
                activity.endDate = new Date((unixTimeStamp + 90 * 24 * 60 * 60)*1000);
                activity.calendarView.setEndDate(activity.endDate);
            }else {
                List<Date> list = activity.calendarView.getSelectedDates();
                int tempDay = list.get(list.size() -1).getDate();
                int tempMonth = list.get(list.size() -1).getMonth();
                int tempYear = list.get(list.size() -1).getYear();
                activity.calendarView.setEPposition(tempDay);
                activity.calendarView.setEMPposition(tempMonth);
                activity.calendarView.setEYPposition(tempYear);

            }
        }
        // Runs after every tap so the view redraws with the new positions and end date.
        activity.calendarView.validateAndUpdate();
    }
}
