/*
 * Reads the store's opening hours and any earlier choice from the intent. It then opens a
 * TimePickerDialog for the start or the end, offering whole hours worked out in onClick and
 * quarter-hour minutes. The end can only be picked after a start, because the end hours begin one
 * past the start hour. The two TextViews hold the choice, and confirm reads only them, checking
 * their order and the closing hour before returning.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.listener.StringSelectionListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the time of use within the store's opening hours: the start (the end follows one hour
 * later by default) and the end. Confirm returns result code 2 with "reservationTime"
 * ("HH:mm~HH:mm").
 */
public class ReservationTimeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The only minute choices offered in the picker, in quarter hours.
	 */
	private static final String[] MINUTES = { "00", "15", "30", "45" };

	@ViewInject(R.id.reservation_time_back)
	private View backButton;
	@ViewInject(R.id.reservation_start_layout)
	private View startLayout;
	@ViewInject(R.id.reservation_start_time)
	TextView startTimeText;
	@ViewInject(R.id.reservation_end_layout)
	private View endLayout;
	@ViewInject(R.id.reservation_end_time)
	TextView endTimeText;
	@ViewInject(R.id.reservation_time_confirm)
	private View confirmButton;

	/** The opening hours (whole hours). */
	private int openHour = 8;
	/**
	 * These defaults stay when the intent's times are missing or not numeric.
	 */
	private int closeHour = 22;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_time;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.reservation_time_title);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		openHour = hourOf(intent.getStringExtra("room_start_time"), openHour);
		closeHour = hourOf(intent.getStringExtra("room_end_time"), closeHour);
		String haveTime = intent.getStringExtra("reservationHaveTime");
		// For example "09:00~10:30" pre-fills the start with 09:00 and the end with 10:30.
		if (StringUtil.isNotEmpty(haveTime) && haveTime.contains("~")) {
			startTimeText.setText(haveTime.split("~")[0]);
			endTimeText.setText(haveTime.split("~")[1]);
		}
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		startLayout.setOnClickListener(this);
		endLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/** "800", "0800" and "08:00" all give hour 8; anything else gives fallback. */
	private static int hourOf(String time, int fallback) {
		if (StringUtil.isEmpty(time)) {
			return fallback;
		}
		try {
			// Minutes are dropped by the integer division: "17:30" becomes 1730, and 1730 / 100
			// gives 17.
			return Integer.valueOf(time.replace(":", "")) / 100;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private String[] hours(int from, int to) {
		List<String> hours = new ArrayList<String>();
		// Both ends are included: hours(8, 21) gives the 14 strings "8" to "21" without leading
		// zeros. When from is greater than to, the array is empty.
		for (int h = from; h <= to; h++) {
			hours.add(String.valueOf(h));
		}
		return hours.toArray(new String[hours.size()]);
	}

	private void pick(String title, TextView current, String[] hours, final StringSelectionListener listener) {
		TimePickerDialog dialog = new TimePickerDialog(this, title, current.getText().toString(),
				hours, MINUTES, current == startTimeText);
		dialog.setOnTimePickListener(new TimePickerDialog.OnTimePickListener() {
			@Override
			public void onTimePicked(String time) {
				listener.onSelected(time);
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reservation_time_back:
				finish();
				break;
			case R.id.reservation_start_layout:
				// The latest start is one hour before closing
				pick("请选择开始时间", startTimeText, hours(openHour, closeHour - 1),
						new TimeRangeListener(this));
				break;
			case R.id.reservation_end_layout:
				if (StringUtil.isEmpty(startTimeText.getText().toString())) {
					ContextUtils.showToast(getString(R.string.reservation_choose_start_first));
					break;
				}
				// Only the hour part counts: a start of "09:30" gives 9, so the end hours run from
				// 10 to closeHour.
				int startHour = Integer.valueOf(startTimeText.getText().toString().split(":")[0]);
				pick("请选择结束时间", endTimeText, hours(startHour + 1, closeHour),
						new TimeSingleListener(this));
				break;
			case R.id.reservation_time_confirm:
				String start = startTimeText.getText().toString();
				String end = endTimeText.getText().toString();
				if (StringUtil.isEmpty(start) || StringUtil.isEmpty(end)) {
					ContextUtils.showToast(getString(R.string.reservation_choose_time));
					break;
				}
				// "HH:mm" texts compare in time order
				if (end.compareTo(start) <= 0 || end.compareTo(String.format("%02d:00", closeHour)) > 0) {
					ContextUtils.showToast(getString(R.string.reservation_time_invalid));
					break;
				}
				Intent data = new Intent();
				data.putExtra("reservationTime", start + "~" + end);
				// Result code 2 is used rather than RESULT_OK, so a caller must check for 2.
				setResult(2, data);
				finish();
				break;
			default:
				break;
		}
	}
}
