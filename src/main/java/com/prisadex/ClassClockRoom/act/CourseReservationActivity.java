/*
 * Collects where and when a course runs, then hands on to PublishCourseSecondActivity. readIntent
 * takes the Course_Edit_Info to edit, or starts a blank one, plus courseId from the detail extra,
 * and initView fills the fields from it. Store and time are picked in ChooseStoreActivity and
 * PublishTimeActivity; onActivityResult writes their results into info and the time text. next
 * checks the fields, writes dates, times and repeat into info, and passes it on with courseId.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.ChooseStoreBean;
import com.prisadex.ClassClockRoom.bean.Course_Edit_Info;
import com.prisadex.ClassClockRoom.bean.Course_Person_Detail;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * Publishing a course, step one: where and when it is held (store, dates, daily time, weekdays).
 * Editing starts from the course's own values ("COUSER_DETAIL", and "COUSER_DETAIL_DATA" for its
 * id); step two (PublishCourseSecondActivity) takes the rest.
 */
public class CourseReservationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes telling onActivityResult which picker answered.
	 */
	private static final int REQUEST_STORE = 1;
	private static final int REQUEST_TIME = 2;

	@ViewInject(R.id.backbutton)
	private View backButton;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	@ViewInject(R.id.rl_course_reservation_store)
	private View storeLayout;
	@ViewInject(R.id.tv_course_reservation_store)
	private TextView storeText;
	@ViewInject(R.id.et_course_reservation_start_date)
	private EditText startDateEdit;
	@ViewInject(R.id.et_course_reservation_end_date)
	private EditText endDateEdit;
	@ViewInject(R.id.rl_course_reservation_time)
	private View timeLayout;
	@ViewInject(R.id.tv_course_reservation_time)
	private TextView timeText;
	@ViewInject(R.id.et_course_reservation_repeat)
	private EditText repeatEdit;
	@ViewInject(R.id.btn_course_reservation_next)
	private View nextButton;

	/**
	 * Shared form state; it collects every choice and is passed whole to step two.
	 */
	private Course_Edit_Info info;
	/**
	 * Null while publishing a new course, set when editing one; it picks the title and goes to
	 * step two as "course_id".
	 */
	private String courseId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_reservation;
	}

	@Override
	public void readIntent() {
		info = (Course_Edit_Info) getIntent().getSerializableExtra("COUSER_DETAIL");
		Course_Person_Detail detail = (Course_Person_Detail) getIntent().getSerializableExtra("COUSER_DETAIL_DATA");
		if (detail != null && detail.getData() != null) {
			courseId = detail.getData().getId();
		}
		if (info == null) {
			// Without an incoming Course_Edit_Info the form starts empty, so later getters return
			// unset values, not a null info.
			info = new Course_Edit_Info();
		}
	}

	@Override
	protected void initView() {
		titleText.setText(getString(courseId == null ? R.string.title_publish_course : R.string.title_edit_course));
		storeText.setText(info.getAddress());
		startDateEdit.setText(info.getStart_date());
		endDateEdit.setText(info.getEnd_date());
		// The range shows only when both ends are set, as "start~end"; that "~" is what onClick
		// and next test later.
		if (StringUtil.isNotEmpty(info.getStart_time()) && StringUtil.isNotEmpty(info.getEnd_time())) {
			timeText.setText(StringUtil.formatTime(info.getStart_time()) + "~" + StringUtil.formatTime(info.getEnd_time()));
		}
		repeatEdit.setText(info.getRepeat());
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backbutton:
				finish();
				break;
			case R.id.rl_course_reservation_store:
				Intent store = new Intent(this, ChooseStoreActivity.class);
				store.putExtra("sid", info.getSid());
				startActivityForResult(store, REQUEST_STORE);
				break;
			case R.id.rl_course_reservation_time:
				// The store's hours bound the time; without them the day runs from 8:00 to 22:00.
				Intent time = new Intent(this, PublishTimeActivity.class);
				// The hours are passed as strings in the same compact form, such as "800", that
				// next produces by removing colons.
				time.putExtra("room_start_time", StringUtil.isNotEmpty(info.getSchool_start_time()) ? info.getSchool_start_time() : "800");
				time.putExtra("room_end_time", StringUtil.isNotEmpty(info.getSchool_end_time()) ? info.getSchool_end_time() : "2200");
				// The current range goes to the picker only once one has been chosen, recognised
				// by its "~" separator.
				if (timeText.getText().toString().contains("~")) {
					time.putExtra("reservationHaveTime", timeText.getText().toString());
				}
				startActivityForResult(time, REQUEST_TIME);
				break;
			case R.id.btn_course_reservation_next:
				next();
				break;
			default:
				break;
		}
	}

	private void next() {
		String startDate = startDateEdit.getText().toString().trim();
		String endDate = endDateEdit.getText().toString().trim();
		String time = timeText.getText().toString();
		// Requires a chosen store, both dates as four-two-two digits with dashes, start not after
		// end, and a chosen range; fixed-width digits make the string comparison follow calendar
		// order, e.g. month "03" sorts before "12".
		if (StringUtil.isEmpty(info.getSid()) || !startDate.matches("\\d{4}-\\d{2}-\\d{2}")
				|| !endDate.matches("\\d{4}-\\d{2}-\\d{2}") || startDate.compareTo(endDate) > 0 || !time.contains("~")) {
			ContextUtils.showToast(getString(R.string.publish_course_incomplete));
			return;
		}
		// Example: a range of "9:30~11:00" stores start "930" and end "1100".
		String[] times = time.split("~");
		info.setStart_date(startDate);
		info.setEnd_date(endDate);
		info.setStart_time(times[0].replace(":", ""));
		info.setEnd_time(times[1].replace(":", ""));
		info.setRepeat(repeatEdit.getText().toString().trim());
		Intent intent = new Intent(this, PublishCourseSecondActivity.class);
		intent.putExtra("COUSER_DETAIL", info);
		// Null for a new course, so step two receives no id.
		intent.putExtra("course_id", courseId);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without a result Intent leaves everything unchanged.
		if (data == null) {
			return;
		}
		// The store picker reports success with code 4 and the time picker with code 2; any other
		// code is ignored.
		if (requestCode == REQUEST_STORE && resultCode == 4) {
			ChooseStoreBean.DataEntity store = (ChooseStoreBean.DataEntity) data.getSerializableExtra("sid");
			if (store != null) {
				info.setSid(store.getSid());
				info.setAddress(store.getName());
				storeText.setText(store.getName());
			}
		} else if (requestCode == REQUEST_TIME && resultCode == 2 && data.getStringExtra("reservationTime") != null) {
			// The new range only reaches info when next runs.
			timeText.setText(data.getStringExtra("reservationTime"));
		}
	}
}
