// Stand-in for the TimesSquare fork's CalendarPickerView: a scrolling list of month grids from
// init's min date (inclusive) to its max date (exclusive). A tap on a day goes first to the
// CellClickInterceptor, then selects the day (if selectable) and calls OnDateSelectedListener.
// Fork-only: setEndDate moves the last selectable day, and the start/end markers
// (setSPposition... day, month 0-11, year since 1900, as Date.getDate/getMonth/getYear;
// Integer.MAX_VALUE = none) mark a range, drawn on validateAndUpdate().
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarPickerView extends ScrollView {

    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    public interface DateSelectableFilter {
        boolean isDateSelectable(Date date);
    }

    /** Returns true when it has handled the click; the calendar then does not select. */
    public interface CellClickInterceptor {
        boolean onCellClicked(Date date);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /** Returned by init to choose the selection mode and preselected dates. */
    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode == null ? SelectionMode.SINGLE : selectionMode;
            selectedDates.clear();
            validateAndUpdate();
            return this;
        }
    }

    private static final int NONE = Integer.MAX_VALUE;
    private static final int COLOR_TEXT = Color.rgb(51, 51, 51);
    private static final int COLOR_DISABLED = Color.rgb(187, 187, 187);
    private static final int COLOR_MARK = Color.rgb(63, 140, 255);
    private static final int COLOR_RANGE = Color.rgb(214, 230, 255);

    private final LinearLayout monthsLayout;
    private final List<TextView> dayCells = new ArrayList<>();
    private final List<Date> selectedDates = new ArrayList<>();

    private Date minDate;
    private Date maxDate;
    private Date endDate;
    private SelectionMode mode = SelectionMode.SINGLE;
    private DateSelectableFilter dateSelectableFilter;
    private CellClickInterceptor cellClickInterceptor;
    private OnDateSelectedListener onDateSelectedListener;

    private int startDay = NONE;
    private int startMonth = NONE;
    private int startYear = NONE;
    private int endDay = NONE;
    private int endMonth = NONE;
    private int endYear = NONE;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthsLayout = new LinearLayout(context);
        monthsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(monthsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the months from minDate (inclusive) to maxDate (exclusive); clears the selection. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + ", " + maxDate);
        }
        this.minDate = dayOf(minDate);
        this.maxDate = maxDate;
        this.endDate = null;
        this.mode = SelectionMode.SINGLE;
        selectedDates.clear();
        buildMonths();
        validateAndUpdate();
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setDateSelectableFilter(DateSelectableFilter filter) {
        dateSelectableFilter = filter;
        validateAndUpdate();
    }

    public void setCellClickInterceptor(CellClickInterceptor interceptor) {
        cellClickInterceptor = interceptor;
    }

    /** The selected days (midnight, local time), earliest first. */
    public List<Date> getSelectedDates() {
        List<Date> copy = new ArrayList<>(selectedDates);
        Collections.sort(copy);
        return copy;
    }

    /** Fork-only: the last selectable day (inclusive); null removes the limit. */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        validateAndUpdate();
    }

    public void setSPposition(int day) {
        startDay = day;
    }

    public void setSMPposition(int month) {
        startMonth = month;
    }

    public void setSYPposition(int year) {
        startYear = year;
    }

    public void setEPposition(int day) {
        endDay = day;
    }

    public void setEMPposition(int month) {
        endMonth = month;
    }

    public void setEYPposition(int year) {
        endYear = year;
    }

    /** Selects a day as a tap would (without the interceptor); returns false if not selectable. */
    public boolean selectDate(Date date) {
        // A null day, or one outside the limits or refused by the filter, only returns false here,
        // and the view does not scroll. TimesSquare's selectDate throws IllegalArgumentException
        // for a null date or one outside minDate to maxDate, and scrolls to the selected month.
        if (date == null || !isSelectable(dayOf(date))) {
            return false;
        }
        Date day = dayOf(date);
        boolean selected = true;
        if (mode == SelectionMode.SINGLE) {
            selectedDates.clear();
            selectedDates.add(day);
        } else if (mode == SelectionMode.MULTIPLE) {
            if (selectedDates.remove(day)) {
                selected = false;
            } else {
                selectedDates.add(day);
            }
        } else {
            // RANGE: a second day on or after a single first one selects every day between them.
            if (selectedDates.size() == 1 && !day.before(selectedDates.get(0))) {
                Date first = selectedDates.get(0);
                selectedDates.clear();
                Calendar cal = Calendar.getInstance();
                cal.setTime(first);
                while (!cal.getTime().after(day)) {
                    selectedDates.add(cal.getTime());
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                }
            } else {
                selectedDates.clear();
                selectedDates.add(day);
            }
        }
        validateAndUpdate();
        if (onDateSelectedListener != null) {
            if (selected) {
                onDateSelectedListener.onDateSelected(day);
            } else {
                onDateSelectedListener.onDateUnselected(day);
            }
        }
        return true;
    }

    /** Redraws every day cell from the selection, the markers, the limits and the filter. */
    public void validateAndUpdate() {
        // No cell is given a today style here. TimesSquare gives today's cell its own state, and
        // it is drawn differently from the other days.
        Date markStart = markerDate(startYear, startMonth, startDay);
        Date markEnd = markerDate(endYear, endMonth, endDay);
        for (TextView cell : dayCells) {
            Date day = (Date) cell.getTag();
            boolean marked = day.equals(markStart) || day.equals(markEnd);
            boolean inRange = markStart != null && markEnd != null
                    && day.after(markStart) && day.before(markEnd);
            boolean selectable = isSelectable(day);
            if (marked) {
                cell.setBackgroundColor(COLOR_MARK);
                cell.setTextColor(Color.WHITE);
            } else if (inRange || selectedDates.contains(day)) {
                cell.setBackgroundColor(COLOR_RANGE);
                cell.setTextColor(COLOR_TEXT);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setTextColor(selectable ? COLOR_TEXT : COLOR_DISABLED);
            }
        }
    }

    private boolean isSelectable(Date day) {
        if (minDate == null || day.before(minDate) || !day.before(maxDate)) {
            return false;
        }
        if (endDate != null && day.after(endDate)) {
            return false;
        }
        return dateSelectableFilter == null || dateSelectableFilter.isDateSelectable(day);
    }

    private void onCellClicked(Date day) {
        if (cellClickInterceptor != null && cellClickInterceptor.onCellClicked(day)) {
            return;
        }
        selectDate(day);
    }

    private void buildMonths() {
        monthsLayout.removeAllViews();
        dayCells.clear();
        Context context = getContext();
        Locale locale = Locale.getDefault();
        SimpleDateFormat titleFormat = new SimpleDateFormat(
                android.text.format.DateFormat.getBestDateTimePattern(locale, "yyyyMMMM"), locale);
        String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
        int firstDayOfWeek = Calendar.getInstance(locale).getFirstDayOfWeek();

        Calendar month = Calendar.getInstance();
        month.setTime(minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Date lastDay = dayOf(new Date(maxDate.getTime() - 1));
        while (!month.getTime().after(lastDay)) {
            TextView title = new TextView(context);
            title.setText(titleFormat.format(month.getTime()));
            title.setGravity(Gravity.CENTER);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(0, dp(12), 0, dp(8));
            monthsLayout.addView(title);

            LinearLayout header = newRow(context);
            for (int i = 0; i < 7; i++) {
                TextView label = newCell(context);
                label.setText(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1]);
                label.setTextColor(COLOR_DISABLED);
                header.addView(label);
            }
            monthsLayout.addView(header);

            Calendar day = (Calendar) month.clone();
            int lead = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout row = null;
            for (int slot = 0; slot < lead + daysInMonth; slot++) {
                if (slot % 7 == 0) {
                    row = newRow(context);
                    monthsLayout.addView(row);
                }
                TextView cell = newCell(context);
                if (slot >= lead) {
                    final Date date = day.getTime();
                    cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    cell.setTag(date);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCellClicked(date);
                        }
                    });
                    dayCells.add(cell);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                row.addView(cell);
            }
            for (int slot = (lead + daysInMonth) % 7; slot != 0 && slot < 7; slot++) {
                row.addView(newCell(context));
            }
            month.add(Calendar.MONTH, 1);
        }
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, dp(40), 1f));
        return cell;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static Date markerDate(int year, int month, int day) {
        if (year == NONE || month == NONE || day == NONE) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year + 1900, month, day);
        return cal.getTime();
    }

    /** The day of a date: midnight, local time. */
    private static Date dayOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
