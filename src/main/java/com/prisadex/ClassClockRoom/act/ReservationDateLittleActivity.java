package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.DeviceTypeFull;
import com.prisadex.ClassClockRoom.bean.ReservationFail;
import com.prisadex.ClassClockRoom.bean.ReservationFilter;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;
import com.squareup.timessquare.CalendarPickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Short booking: tap some days on the calendar (not necessarily in a row), all at the same time,
 * then check them day by day (ReservationDateLittleDayActivity: leave a day out, or give a day
 * without enough rooms another time) and submit them, one booking for each time. Days without
 * enough rooms leave the choice after a confirmation, and the rest can be submitted again.
 * The rest of the booking comes in the extras: uid, sid, room_id, room_count, use_id,
 * start_time, end_time, student_type, student_count, device_str.
 */
public class ReservationDateLittleActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_DAYS = 1;

	@ViewInject(R.id.little_back)
	private View backButton;
	@ViewInject(R.id.little_calendar)
	private CalendarPickerView calendarView;
	@ViewInject(R.id.little_count)
	private TextView countText;
	@ViewInject(R.id.little_submit)
	private View submitButton;

	Date minDate;
	Date maxDate;
	/** The dates that failed in the last submit. */
	List<Date> previousDates = new ArrayList<Date>();
	/** The dates to book. */
	List<Date> currentDates = new ArrayList<Date>();
	/** The dates marked on the calendar. */
	List<Date> selectedDates = new ArrayList<Date>();
	/** The dates added since the last submit. */
	List<Date> addedDates = new ArrayList<Date>();
	ReservationFail cachedFail;
	DeviceTypeFull cachedDeviceFull;
	/** Date to time ("HH:mm~HH:mm"), kept from the submit. */
	Map<String, String> timeMap = new HashMap<String, String>();
	Map<String, String> cachedTimeMap = new HashMap<String, String>();
	/** The dates of the booking being submitted (those of one time). */
	private final List<Date> submittedDates = new ArrayList<Date>();

	private String uid, sid, roomId, roomCount, useId, startTime, endTime, studentType,
			studentCount, deviceStr;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_date_little;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.reservation_little_title);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		sid = intent.getStringExtra("sid");
		roomId = intent.getStringExtra("room_id");
		roomCount = intent.getStringExtra("room_count");
		useId = intent.getStringExtra("use_id");
		startTime = intent.getStringExtra("start_time");
		endTime = intent.getStringExtra("end_time");
		studentType = intent.getStringExtra("student_type");
		studentCount = intent.getStringExtra("student_count");
		deviceStr = intent.getStringExtra("device_str");

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		minDate = cal.getTime();
		cal.add(Calendar.DATE, 90);
		maxDate = cal.getTime();
		cal.add(Calendar.DATE, 1);
		calendarView.init(minDate, cal.getTime()).inMode(CalendarPickerView.SelectionMode.MULTIPLE);
		calendarView.setCellClickInterceptor(new CellClickHandler(this));
		updateSelectedDates(null, currentDates);
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/** A tap picks a day, a second tap drops it. */
	void selectDate(Date date) {
		if (currentDates.contains(date)) {
			currentDates.remove(date);
			selectedDates.remove(date);
			addedDates.remove(date);
			timeMap.remove(format(date));
		} else {
			currentDates.add(date);
			selectedDates.add(date);
			addedDates.add(date);
			timeMap.put(format(date), time(startTime) + "~" + time(endTime));
		}
		updateSelectedDates(date, currentDates);
	}

	/**
	 * Redraws the calendar and the day count. Without a tapped date (after a failure), the dates
	 * no longer marked leave the booking.
	 */
	void updateSelectedDates(Date changed, List<Date> dates) {
		if (changed == null) {
			dates.retainAll(selectedDates);
			List<Date> shown = calendarView.getSelectedDates();
			for (Date date : shown) {
				if (!dates.contains(date)) {
					calendarView.selectDate(date);
				}
			}
		} else {
			calendarView.selectDate(changed);
		}
		Collections.sort(dates);
		countText.setText(String.format(ContextUtils.getString(R.string.reservation_day_count), dates.size()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.little_back:
				finish();
				break;
			case R.id.little_submit:
				openDays();
				break;
			default:
				break;
		}
	}

	/** The chosen days with their times, and the days the last booking found short of rooms. */
	private void openDays() {
		if (currentDates.isEmpty()) {
			ContextUtils.showToast("至少需要预定一天");
			return;
		}
		ArrayList<String> dates = new ArrayList<String>();
		ArrayList<String> times = new ArrayList<String>();
		for (Date date : currentDates) {
			dates.add(format(date));
			times.add(timeOf(date));
		}
		ArrayList<String> failDates = new ArrayList<String>();
		if (cachedFail != null && cachedFail.getData() != null) {
			for (ReservationFilter.FailInfo.ArrEntity arr : cachedFail.getData().getArr()) {
				failDates.add(arr.getDate());
			}
		}
		Intent intent = new Intent(this, ReservationDateLittleDayActivity.class);
		intent.putExtra("sid", sid);
		intent.putExtra("room_id", roomId);
		intent.putExtra("room_count", roomCount);
		intent.putStringArrayListExtra("dates", dates);
		intent.putStringArrayListExtra("times", times);
		intent.putStringArrayListExtra("fail_dates", failDates);
		startActivityForResult(intent, REQUEST_DAYS);
	}

	/** The days left on the day list, with the times given there, are booked. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_DAYS || resultCode != RESULT_OK || data == null) {
			return;
		}
		List<String> dates = data.getStringArrayListExtra("dates");
		List<String> times = data.getStringArrayListExtra("times");
		for (Date date : new ArrayList<Date>(currentDates)) {
			if (!dates.contains(format(date))) {
				selectedDates.remove(date);
			}
		}
		for (int i = 0; i < dates.size(); i++) {
			timeMap.put(dates.get(i), times.get(i));
		}
		updateSelectedDates(null, currentDates);
		submit();
	}

	private String timeOf(Date date) {
		String time = timeMap.get(format(date));
		return time != null ? time : time(startTime) + "~" + time(endTime);
	}

	/** Books the days that have the first day's time; the others follow once it is booked. */
	private void submit() {
		if (currentDates.isEmpty()) {
			ContextUtils.showToast("至少需要预定一天");
			return;
		}
		cachedTimeMap.clear();
		cachedTimeMap.putAll(timeMap);
		String time = timeOf(currentDates.get(0));
		String[] range = time.split("~");
		submittedDates.clear();
		StringBuilder dates = new StringBuilder();
		for (Date date : currentDates) {
			if (time.equals(timeOf(date))) {
				submittedDates.add(date);
				dates.append(dates.length() == 0 ? "" : ",").append(format(date));
			}
		}
		LoadingDialog.getInstance().show();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "schedule_step2");
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("sid", sid);
		params.addBodyParameter("room_id", roomId);
		params.addBodyParameter("start_date", format(submittedDates.get(0)));
		params.addBodyParameter("end_date", format(submittedDates.get(submittedDates.size() - 1)));
		params.addBodyParameter("dates", dates.toString());
		params.addBodyParameter("repeat", "");
		params.addBodyParameter("start_time", range[0].replace(":", ""));
		params.addBodyParameter("end_time", range[1].replace(":", ""));
		params.addBodyParameter("room_count", roomCount);
		params.addBodyParameter("use_id", useId);
		params.addBodyParameter("student_type", studentType);
		params.addBodyParameter("student_count", studentCount);
		params.addBodyParameter("device_str", deviceStr == null ? "" : deviceStr);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP2, params,
				new LittleReservationCallback(this));
	}

	void handleReservationResult(String result) {
		int code;
		try {
			code = Integer.valueOf(new JSONObject(result).getString("code"));
		} catch (JSONException e) {
			ContextUtils.showToast("请求数据失败");
			return;
		}
		if (code == 1) {
			currentDates.removeAll(submittedDates);
			selectedDates.removeAll(submittedDates);
			if (!currentDates.isEmpty()) {
				updateSelectedDates(null, currentDates);
				submit();
				return;
			}
			Intent intent = new Intent(this, ShopCartActivity.class);
			intent.putExtra("uid", uid);
			intent.putExtra("newIndex", 0);
			startActivity(intent);
			finish();
		} else if (code == 40050 || code == 40051) {
			ReservationFail fail = code == 40050 ? JsonUtil.fromJson(result, ReservationFail.class) : null;
			// Kept so that the day list marks these days even when the user keeps them.
			cachedFail = fail;
			DeviceTypeFull full = code == 40051 ? JsonUtil.fromJson(result, DeviceTypeFull.class) : null;
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setMessage(failText(fail, full))
					.setPositiveButton(R.string.reservation_ok, new LittleReservationConfirmListener(this, fail, full))
					.setNegativeButton(R.string.reservation_cancel, new LittleDismissClickListener(this))
					.create();
			dialog.setOnDismissListener(new LittleDialogDismissListener(this));
			dialog.show();
		} else {
			ContextUtils.showToast("预订失败");
		}
	}

	private String failText(ReservationFail fail, DeviceTypeFull full) {
		StringBuilder text = new StringBuilder();
		if (fail != null && fail.getData() != null) {
			text.append("以下日期教室不足，将从所选日期中去掉：");
			for (ReservationFilter.FailInfo.ArrEntity arr : fail.getData().getArr()) {
				text.append("\n").append(arr.getDate());
			}
		} else if (full != null && full.getStock_arr() != null) {
			text.append("设备不足：");
			for (DeviceTypeFull.StockArrEntity stock : full.getStock_arr()) {
				text.append("\n").append(stock.getName()).append(" 可用 ").append(stock.getStock_available());
			}
		}
		return text.toString();
	}

	/** The failed dates go into previousDates; after a confirmation the listener drops them from the choice. */
	void handleReservationFail(ReservationFail fail, DeviceTypeFull full) {
		previousDates.clear();
		if (fail != null && fail.getData() != null) {
			for (ReservationFilter.FailInfo.ArrEntity arr : fail.getData().getArr()) {
				Date date = parse(arr.getDate());
				if (date != null) {
					previousDates.add(date);
				}
			}
		}
	}

	private static String time(String hhmm) {
		if (hhmm == null || hhmm.length() < 3) {
			return "";
		}
		String padded = hhmm.length() == 3 ? "0" + hhmm : hhmm;
		return padded.substring(0, 2) + ":" + padded.substring(2);
	}

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
	}

	private static Date parse(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
