/*
 * Lets the user pick a start and end time within a room's open hours and returns the chosen range
 * to the caller. initData converts the room's compact start and end times to HH:mm, prefills the
 * two labels from any earlier "start~end" range, and builds the start-hour and end-hour arrays
 * that both pickers read. The end picker takes its hour choices and its single minute from the
 * start label's text, so whatever start is shown shapes what can be chosen as the end. Leaving by
 * system back or the title back button returns the range with result code 2.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.widget.dialog.OnTimeSelectedListener;
import com.prisadex.ClassClockRoom.widget.dialog.TimeSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布闲置时间
 * 
 */
public class PublishTimeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.back_title)
	private ImageView backButton;
	@ViewInject(R.id.tv_title_center)
	private TextView titleView;

	/**
	 * Room opening and closing times as passed in, three or four digits such as "830" or "1730",
	 * which formatTime turns into HH:mm.
	 */
	private String startTime;
	private String endTime;

	@ViewInject(R.id.start_time_layout)
	private RelativeLayout startTimeLayout;
	@ViewInject(R.id.end_time_layout)
	private RelativeLayout endTimeLayout;

	@ViewInject(R.id.start_time)
	TextView startTimeText;
	@ViewInject(R.id.end_time)
	TextView endTimeText;

	/**
	 * Only minutes is initialised here: it holds the quarter-hour choices, and the two hour arrays
	 * stay null until initData fills them.
	 */
	private String[] startHours, endHours, minutes = { "00", "15", "30", "45" };

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.pulish_time));
		Intent intent = getIntent();
		if (intent != null) {
			startTime = intent.getStringExtra("room_start_time");
			endTime = intent.getStringExtra("room_end_time");

			// 上一次已经有预约时间，编辑的时候显示
			String reservationTime = intent.getStringExtra("reservationHaveTime");
			// An earlier range arrives as "HH:mm~HH:mm"; both halves are shown at once, so
			// returnResult will send it back unchanged.
			if (reservationTime != null) {
				String[] sostimes = reservationTime.split("~");
				startTimeText.setText(sostimes[0]);
				endTimeText.setText(sostimes[1]);
				startTimeText.setVisibility(View.VISIBLE);
				endTimeText.setVisibility(View.VISIBLE);
			}
			else
			{
				// Without an earlier range, the labels stay hidden but still hold the room's own
				// times, so the pickers can parse a starting hour and minute from them.
				startTimeText.setVisibility(View.GONE);
				endTimeText.setVisibility(View.GONE);
				startTimeText.setText(formatTime(startTime));
				endTimeText.setText(formatTime(endTime));
			}

			// Only the hour parts are used: for room times "830" and "1215", min is 8 and max is
			// 12; minutes are handled later by the pickers.
			int min = Integer.valueOf(formatTime(startTime).split(":")[0]);
			int max = Integer.valueOf(formatTime(endTime).split(":")[0]);

			List<String> allHours = new ArrayList<String>();
			List<String> ends = new ArrayList<String>();

			// Start hours run from min to max - 1 and end hours from min + 1 to max. For 8..12
			// that gives starts 8,9,10,11 and ends 9,10,11,12. When max equals min, the list is
			// empty and remove(0) throws. Entries are zero-padded ("08") as the shown times are.
			for (int i = 0; i < (max - min); i++)
				allHours.add(String.format("%02d", min + i));

			// End hours are the start hours shifted by one: drop the first and append max.
			ends.clear();
			ends.addAll(allHours);
			ends.remove(0);
			ends.add(String.format("%02d", max));

			startHours = allHours.toArray(new String[allHours.size()]);
			endHours = ends.toArray(new String[ends.size()]);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_publish_time;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
			onBackPressed();
			break;
		case R.id.start_time_layout:
			showStartTimePicker();
			break;
		case R.id.end_time_layout:
			showEndTimePicker();
			break;
		}
	}

	private void returnResult() {
		Intent reIntent = new Intent();
		// A range is returned only when both labels are visible, either prefilled or both picked;
		// otherwise the result intent carries no extra.
		if (startTimeText.getVisibility() == View.VISIBLE && endTimeText.getVisibility() == View.VISIBLE) {
			reIntent.putExtra("reservationTime", startTimeText.getText().toString() + "~" + endTimeText.getText().toString());
		}
		setResult(2, reIntent);
		finish();
	}

	private void showStartTimePicker() {
		String startHourPicker = startTimeText.getText().toString();
		// The hour now shown in the start label sets the dialog's initial position and decides
		// whether minutes are cut below.
		final String startHourIndex = startHourPicker.split(":")[0];
		String startMinIndex = formatTime(startTime).split(":")[1];
		String endMinIndex = formatTime(endTime).split(":")[1];
		String[] minutes = this.minutes;
		if (startHours[startHours.length - 1].equals(startHourIndex)) {
			StringBuilder sb = new StringBuilder();
			for (String min : minutes) {
				// On the last start hour, only minutes up to the room's own end minute are kept.
				// This narrows a local copy, so later opens begin from the full list.
				if (Integer.valueOf(min) <= Integer.valueOf(endMinIndex))
					sb.append(min + " ");
			}
			// A single kept minute is wrapped by hand; otherwise the space-joined list is split.
			// With end minute 15 the result is {"00","15"}; with 00 it is {"00"}.
			if (sb.toString().trim().length() == 2) {
				minutes = new String[1];
				minutes[0] = sb.toString().trim();
			} else
				minutes = sb.toString().trim().split(" ");
		}

		TimeSelectDialog area = new TimeSelectDialog(this, startHours[0], startHours[startHours.length - 1], startMinIndex, "请选择开始时间", startHourPicker,
				startHours, minutes, true);

		area.setOnTimeSelectedListener(new OnTimeSelectedListener() {

			@Override
			public void onTimeSelected(String hour, String minute, String day) {
				startTimeText.setText(hour + ":" + minute);
				startTimeText.setVisibility(View.VISIBLE);
			}
		});
		area.show();
	}

	private void showEndTimePicker() {
		String[] ends;
		String hourPikcer = startTimeText.getText().toString().split(":")[0];
		String minPicker = startTimeText.getText().toString().split(":")[1];

		// A start in the last start hour allows only the last end hour.
		if (hourPikcer.equals(startHours[startHours.length - 1])) {
			ends = new String[1];
			ends[0] = endHours[endHours.length - 1];
		} else {
			StringBuilder sb = new StringBuilder();
			// With start minute 00, any later hour up to max is offered; with another minute,
			// hours come from startHours, which stop at max - 1. For starts 08..11, start 09:00
			// gives 10,11,12 and start 09:30 gives 10,11.
			if (minPicker.equals("00")) {
				for (String min : endHours) {
					if (Integer.valueOf(min) > Integer.valueOf(hourPikcer))
						sb.append(min + " ");
				}
			} else {
				for (String min : startHours) {
					if (Integer.valueOf(min) > Integer.valueOf(hourPikcer))
						sb.append(min + " ");
				}
			}

			ends = sb.toString().trim().split(" ");

		}

		String startMinIndex = formatTime(startTime).split(":")[1];
		String endHourPicker = endTimeText.getText().toString();
		TimeSelectDialog area = new TimeSelectDialog(this, startHours[0], startHours[startHours.length - 1], startMinIndex, "请选择结束时间", endHourPicker, ends,
				new String[] { minPicker }, false);

		area.setOnTimeSelectedListener(new OnTimeSelectedListener() {

			@Override
			public void onTimeSelected(String hour, String minute, String day) {
				endTimeText.setText(hour + ":" + minute);
				endTimeText.setVisibility(View.VISIBLE);
			}
		});

		area.show();
	}

	/**
	 * "830" becomes "08:30" and "1230" becomes "12:30"; any length other than four is read as a
	 * one-digit hour.
	 */
	private String formatTime(String origin) {
		String time = null;
		String h = null;
		String m = null;
		if (origin.length() == 4) {
			h = origin.substring(0, 2);
			m = origin.substring(2);
		} else {
			h = "0" + origin.substring(0, 1);
			m = origin.substring(1);
		}

		time = h + ":" + m;
		return time;
	}

	@Override
	public void onBackPressed() {
		returnResult();
	}
}
