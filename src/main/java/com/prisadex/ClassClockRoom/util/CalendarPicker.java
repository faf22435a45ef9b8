package com.prisadex.ClassClockRoom.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The booking form's date-range dialog. It opens on the given dates (first and last make the
 * range); on confirm it writes the new range into the form's labels: start and end year, month,
 * day and weekday, the day count, and the weekday buttons (weekdays inside the range selected,
 * the others greyed out).
 */
public class CalendarPicker {

	private final Activity activity;
	private final List<Date> dates;
	private final TextView remainingText;
	private final TextView startYear, startMonth, startDay, startWeek;
	private final TextView endYear, endMonth, endDay, endWeek;
	private final TextView allDays;
	/** Monday to Sunday. */
	private final TextView[] weekdays;
	private final List<Date> selectedDates = new ArrayList<Date>();
	private CalendarPickerView calendarView;

	public CalendarPicker(Activity activity, List<Date> dates, TextView remainingText,
			TextView startYear, TextView startMonth, TextView startDay, TextView startWeek,
			TextView endYear, TextView endMonth, TextView endDay, TextView endWeek,
			TextView allDays, TextView monday, TextView tuesday, TextView wednesday,
			TextView thursday, TextView friday, TextView saturday, TextView sunday) {
		this.activity = activity;
		this.dates = dates == null ? new ArrayList<Date>() : dates;
		this.remainingText = remainingText;
		this.startYear = startYear;
		this.startMonth = startMonth;
		this.startDay = startDay;
		this.startWeek = startWeek;
		this.endYear = endYear;
		this.endMonth = endMonth;
		this.endDay = endDay;
		this.endWeek = endWeek;
		this.allDays = allDays;
		this.weekdays = new TextView[] { monday, tuesday, wednesday, thursday, friday, saturday,
				sunday };
	}

	public void show() {
		Calendar cal = Calendar.getInstance();
		Date today = cal.getTime();
		cal.add(Calendar.YEAR, 1);
		calendarView = new CalendarPickerView(activity);
		calendarView.init(today, cal.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
		if (dates.size() > 0) {
			calendarView.selectDate(dates.get(0));
			calendarView.selectDate(dates.get(dates.size() - 1));
		}
		new AlertDialog.Builder(activity).setTitle("请选择日期").setView(calendarView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						List<Date> picked = calendarView.getSelectedDates();
						if (picked.size() > 0) {
							selectedDates.clear();
							selectedDates.addAll(picked);
							showRange();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Every day of the confirmed range, earliest first; empty until a range is confirmed. */
	public List<Date> getSelectedDates() {
		return selectedDates;
	}

	/** The dates the picker was opened with. */
	public List<Date> getDates() {
		return dates;
	}

	/** The weekdays (Date.getDay(): 0 Sunday to 6 Saturday) of the confirmed range. */
	public Set<Integer> getSelectedWeekdays() {
		Set<Integer> days = new HashSet<Integer>();
		for (Date date : selectedDates) {
			days.add(date.getDay());
		}
		return days;
	}

	private void showRange() {
		Date first = selectedDates.get(0);
		Date last = selectedDates.get(selectedDates.size() - 1);
		showDate(first, startYear, startMonth, startDay, startWeek);
		showDate(last, endYear, endMonth, endDay, endWeek);
		remainingText.setText(String.format(ContextUtils.getString(R.string.reservation_day_count),
				selectedDates.size()));
		Set<Integer> days = getSelectedWeekdays();
		int selectedBg = activity.getResources().getColor(R.color.theme_green);
		int selectedText = activity.getResources().getColor(R.color.reservation_day_selected);
		int disabledText = activity.getResources().getColor(R.color.reservation_day_disabled);
		for (int i = 0; i < weekdays.length; i++) {
			// Label i is Monday for i = 0 and Sunday for i = 6; Date.getDay() is 0 for Sunday.
			if (days.contains((i + 1) % 7)) {
				weekdays[i].setBackgroundColor(selectedBg);
				weekdays[i].setTextColor(selectedText);
			} else {
				weekdays[i].setBackgroundDrawable(null);
				weekdays[i].setTextColor(disabledText);
			}
		}
		allDays.setBackgroundColor(selectedBg);
		allDays.setTextColor(selectedText);
	}

	private void showDate(Date date, TextView year, TextView month, TextView day, TextView week) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		year.setText(String.format(ContextUtils.getString(R.string.reservation_year_format),
				String.valueOf(cal.get(Calendar.YEAR))));
		month.setText(String.valueOf(cal.get(Calendar.MONTH) + 1));
		day.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
		String[] names = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		week.setText(names[cal.get(Calendar.DAY_OF_WEEK) - 1]);
	}
}
