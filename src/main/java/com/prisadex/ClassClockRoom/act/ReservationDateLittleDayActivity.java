/*
 * Turns the parallel "dates", "times" and "fail_dates" extras into one row per date, and hands the
 * rows to DateLittleDayAdapter together with a DayItemListener. handleItemClick and
 * handlePositionClick are the two entry points for row taps. A flagged row starts a round trip.
 * handlePositionClick stores the row index in offsetPosition and posts an offset_time request.
 * handleOffsetTimeResult turns the reply into time choices and opens ReservationTimeFailActivity,
 * and onActivityResult writes the picked time back into that same row. Each row keeps its date and
 * time in one string, and timeOf is where they are split apart again.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.DateLittleDayAdapter;
import com.prisadex.ClassClockRoom.bean.DayTimeData;
import com.prisadex.ClassClockRoom.bean.RoomIn;
import com.prisadex.ClassClockRoom.bean.TimeGroup;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The times of a short booking, day by day: one row a day ("date N", time), the days without
 * enough rooms marked. A tap on the time drops that day; a tap on a marked day asks for free times
 * of the same length that day (offset_time) and opens them to pick another. Confirm returns
 * RESULT_OK with "dates" and "times" (one for each day).
 */
public class ReservationDateLittleDayActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.little_day_back)
	private View backButton;
	@ViewInject(R.id.little_day_content)
	View contentLayout;
	@ViewInject(R.id.little_day_list)
	private ListView listView;
	@ViewInject(R.id.little_day_confirm)
	private View confirmButton;

	/**
	 * The rows in list order, shared with the adapter; onActivityResult edits a row in place and
	 * then calls notifyDataSetChanged to redraw it.
	 */
	List<DayTimeData> dayList = new ArrayList<DayTimeData>();
	DateLittleDayAdapter dayAdapter;
	/**
	 * Index of the row whose free times were last requested; the picked time is written back to
	 * this index.
	 */
	private int offsetPosition;
	private String sid, roomId, roomCount;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_date_little_day;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.reservation_little_day_title);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		sid = intent.getStringExtra("sid");
		roomId = intent.getStringExtra("room_id");
		roomCount = intent.getStringExtra("room_count");
		List<String> dates = intent.getStringArrayListExtra("dates");
		List<String> times = intent.getStringArrayListExtra("times");
		List<String> failDates = intent.getStringArrayListExtra("fail_dates");
		if (dates != null) {
			for (int i = 0; i < dates.size(); i++) {
				DayTimeData day = new DayTimeData();
				day.setDate(dates.get(i));
				day.setDayTitle("日期 " + (i + 1));
				// Stored as the date, a space, then the time; timeOf cuts at the first space. With
				// no matching time, the row holds the date and an empty time.
				day.setTime(dates.get(i) + " " + (times != null && i < times.size() ? times.get(i) : ""));
				// A row is flagged only when its exact date string is among the fail dates.
				day.setFlag(failDates != null && failDates.contains(dates.get(i)));
				dayList.add(day);
			}
		}
		dayAdapter = new DateLittleDayAdapter(this, dayList, new DayItemListener(this));
		listView.setAdapter(dayAdapter);
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/** A marked day: asks for its free times. */
	void handlePositionClick(int position) {
		DayTimeData day = dayList.get(position);
		if (!day.isFlag()) {
			return;
		}
		offsetPosition = position;
		// For example "09:30~11:00" is sent as start_time 0930 and end_time 1100.
		String[] range = timeOf(day).split("~");
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "offset_time");
		params.addBodyParameter("sid", sid);
		params.addBodyParameter("room_id", roomId);
		params.addBodyParameter("room_count", roomCount);
		params.addBodyParameter("date", day.getDate());
		params.addBodyParameter("start_time", range[0].replace(":", ""));
		params.addBodyParameter("end_time", range[1].replace(":", ""));
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP2, params,
				new LittleDayCallback(this));
	}

	/** Drops this day: the row folds up first, and leaves the list when the animation ends. */
	void handleItemClick(View view, int position) {
		contentLayout.setBackgroundColor(ContextUtils.getColor(R.color.white));
		// The row folds from its current measured height over 300 ms.
		CollapseAnimation animation = new CollapseAnimation(this, view, view.getMeasuredHeight());
		animation.setDuration(300);
		animation.setAnimationListener(new DayRemoveAnimationListener(this, position, view));
		view.startAnimation(animation);
	}

	void handleOffsetTimeResult(String result) {
		List<RoomIn> rooms;
		try {
			JSONObject json = new JSONObject(result);
			// Any code other than 1 shows the server's msg, or the fallback text when msg is
			// absent.
			if (json.getInt("code") != 1) {
				ContextUtils.showToast(json.optString("msg", "请求数据失败"));
				return;
			}
			rooms = JsonUtil.fromJson2(json.getJSONArray("data").toString(),
					new TypeToken<List<RoomIn>>() {
					}.getType());
		} catch (JSONException | RuntimeException e) {
			ContextUtils.showToast("请求数据失败");
			return;
		}
		// Every time group of every room becomes one choice, so the same range offered by two
		// rooms shows up twice.
		ArrayList<String> choices = new ArrayList<String>();
		if (rooms != null) {
			for (RoomIn room : rooms) {
				if (room.getTimeGroup() == null) {
					continue;
				}
				for (TimeGroup group : room.getTimeGroup()) {
					choices.add(hm(group.getStart_time()) + "~" + hm(group.getEnd_time()));
				}
			}
		}
		// With no other time available, the row stays flagged and nothing opens.
		if (choices.isEmpty()) {
			ContextUtils.showToast(getString(R.string.reservation_no_other_time));
			return;
		}
		Intent intent = new Intent(this, ReservationTimeFailActivity.class);
		intent.putStringArrayListExtra("times", choices);
		// Request code 1 is the one onActivityResult checks for.
		startActivityForResult(intent, 1);
	}

	/** The other time picked for the marked day (result 2, "reservationTime"). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 applies a new time. Any other code, including a cancel, leaves the
		// row flagged with its old time.
		if (requestCode == 1 && resultCode == 2) {
			DayTimeData day = dayList.get(offsetPosition);
			day.setTime(day.getDate() + " " + data.getStringExtra("reservationTime"));
			day.setFlag(false);
			dayAdapter.notifyDataSetChanged();
		}
	}

	private static String timeOf(DayTimeData day) {
		String time = day.getTime();
		// For a row holding the date, a space and "09:00~10:00", the result is "09:00~10:00".
		// Without a space, indexOf gives -1, so the whole string is returned.
		return time.substring(time.indexOf(' ') + 1);
	}

	private static String hm(String hhmm) {
		// A three-digit time gets a leading zero: "930" becomes "0930" and then "09:30", while
		// "1400" becomes "14:00".
		String padded = hhmm.length() == 3 ? "0" + hhmm : hhmm;
		return padded.substring(0, 2) + ":" + padded.substring(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.little_day_back:
				finish();
				break;
			case R.id.little_day_confirm:
				ArrayList<String> dates = new ArrayList<String>();
				ArrayList<String> times = new ArrayList<String>();
				// Dropped rows are no longer in dayList, so they are absent here. The two lists
				// stay index-aligned, and the caller pairs them by index.
				for (DayTimeData day : dayList) {
					dates.add(day.getDate());
					times.add(timeOf(day));
				}
				Intent data = new Intent();
				data.putStringArrayListExtra("dates", dates);
				data.putStringArrayListExtra("times", times);
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				break;
		}
	}
}
