package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.squareup.timessquare.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picks the booking's date range: the first tap picks the start date (the end may be up to 90
 * days later), the second the end date. Confirm returns RESULT_OK with "start_date" and
 * "end_date" (yyyy-MM-dd).
 */
public class ReservationDateActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.reservation_date_back)
	private View backButton;
	@ViewInject(R.id.reservation_calendar)
	CalendarPickerView calendarView;
	@ViewInject(R.id.reservation_date_confirm)
	private View confirmButton;

	/** 1: a start date is picked; 0: none yet, or a whole range is picked. */
	int clickCount;
	/** Today (the first day that can be picked). */
	Date minDate;
	Date startDate;
	/** The last day that can be picked. */
	Date endDate;
	/** The picked start date (item 0). */
	private final List<Date> dates = new ArrayList<Date>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_date;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.reservation_date_title);
	}

	@Override
	protected void initData() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		minDate = cal.getTime();
		cal.add(Calendar.YEAR, 1);
		Date maxDate = cal.getTime();
		cal.add(Calendar.DATE, -1);
		endDate = cal.getTime();
		calendarView.init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.RANGE);
		calendarView.setDateSelectableFilter(new DateRangeFilter(this));
		calendarView.setOnDateSelectedListener(new DateSelectionListener(this, dates));

		Date start = parse(getIntent().getStringExtra("start_date"));
		Date end = parse(getIntent().getStringExtra("end_date"));
		if (start != null && end != null) {
			calendarView.selectDate(start);
			calendarView.selectDate(end);
		}
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reservation_date_back:
				finish();
				break;
			case R.id.reservation_date_confirm:
				List<Date> selected = calendarView.getSelectedDates();
				if (selected.isEmpty()) {
					ContextUtils.showToast(getString(R.string.reservation_choose_date));
					break;
				}
				Intent data = new Intent();
				data.putExtra("start_date", format(selected.get(0)));
				data.putExtra("end_date", format(selected.get(selected.size() - 1)));
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				break;
		}
	}

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
	}

	private static Date parse(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
