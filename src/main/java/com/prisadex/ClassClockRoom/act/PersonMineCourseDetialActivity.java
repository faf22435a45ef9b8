/*
 * Shows one of the user's own courses and lets them edit it, cancel it, delete it or open its
 * enrolment list. initData reads course_status, course_id and position from the launching intent.
 * applyCourseStatus sets the header and buttons from the status straight away, and loadDetail
 * posts a detail request. handleDetailResponse parses the reply text, stores courseData and fills
 * the views through bindDetail, updateRoomList and showImages. Cancel and delete both go through
 * sendCourseAction. The screen closes through finishWithResult or onBackPressed, which hand
 * position back to the caller.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.PerCouTimeAdapter;
import com.prisadex.ClassClockRoom.adapter.PersonMineCourseDetailAdapter;
import com.prisadex.ClassClockRoom.bean.Course_Edit_Info;
import com.prisadex.ClassClockRoom.bean.Course_Person_Detail;
import com.prisadex.ClassClockRoom.bean.Course_Person_Detail_Data;
import com.prisadex.ClassClockRoom.bean.Course_Person_Detail_RoomInfo;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.CircleImageView;
import com.prisadex.ClassClockRoom.widget.ListViewForScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonMineCourseDetialActivity extends BaseActivity implements
		OnClickListener {
	@ViewInject(R.id.backbutton)
	private ImageView backButton;
	@ViewInject(R.id.scrollview)
	private ScrollView scrollView;

	@ViewInject(R.id.header_layout)
	RelativeLayout headerLayout;
	@ViewInject(R.id.status_text)
	TextView statusText;
	@ViewInject(R.id.update_time_text)
	private TextView updateTimeText;

	@ViewInject(R.id.action_layout)
	RelativeLayout actionLayout;
	@ViewInject(R.id.status_layout)
	private LinearLayout statusLayout;
	@ViewInject(R.id.delete_text)
	private TextView deleteButton;
	@ViewInject(R.id.cancel_text)
	private TextView cancelButton;
	@ViewInject(R.id.edit_text)
	private TextView editButton;

	@ViewInject(R.id.bottom_layout)
	RelativeLayout footerLayout;
	@ViewInject(R.id.enroll_count_layout)
	private RelativeLayout enrollCountLayout;
	@ViewInject(R.id.enroll_count_text)
	private TextView enrollCountText;
	@ViewInject(R.id.first_iamge)
	private CircleImageView firstAvatar;
	@ViewInject(R.id.second_iamge)
	private CircleImageView secondAvatar;
	@ViewInject(R.id.third_iamge)
	private CircleImageView thirdAvatar;

	@ViewInject(R.id.name_text)
	private TextView nameText;
	@ViewInject(R.id.date_section_text)
	private TextView dateSectionText;
	@ViewInject(R.id.hours_text)
	private TextView hoursText;
	@ViewInject(R.id.school_name_text)
	private TextView schoolText;
	@ViewInject(R.id.type_name_text)
	private TextView typeText;
	@ViewInject(R.id.times_list)
	private ListViewForScrollView timeList;
	@ViewInject(R.id.more_layout)
	private RelativeLayout moreLayout;
	@ViewInject(R.id.teacher_layout)
	private RelativeLayout teacherLayout;
	@ViewInject(R.id.teacher_name_text)
	private TextView teacherNameText;
	@ViewInject(R.id.remain_count_text)
	private TextView remainCountText;
	@ViewInject(R.id.total_count_text)
	private TextView totalCountText;
	@ViewInject(R.id.price_text)
	private TextView priceText;
	@ViewInject(R.id.desc_text)
	private TextView descText;
	@ViewInject(R.id.pic_grid)
	private GridView picGrid;

	/**
	 * Status codes from the course_status extra, matched in applyCourseStatus; a switch case needs
	 * compile-time constants, which these final fields with constant initialisers are.
	 */
	private final int statusOne = 1;
	private final int statusTwo = 2;
	private final int statusThree = 3;
	private final int statusFour = 4;
	private final int statusFive = 5;
	private final int statusSix = 6;
	private final int resultOne = 1;
	private final int resultTwo = 2;
	private final int resultThree = 3;
	private final int resultFour = 4;
	/**
	 * Result code onBackPressed returns when courseChanged is true, with position and
	 * course_status in the data.
	 */
	private final int resultChanged = 100;
	private PersonMineCourseDetailAdapter courseAdapter;// 课程图片
	private PerCouTimeAdapter timeAdapter;
	private final int maxRoomsShown = 3;// 最多显示三条【即3个房间，超过则有更多按钮】
	/**
	 * Package-visible flag read only by onBackPressed to choose between a resultChanged reply and
	 * a plain finish.
	 */
	boolean courseChanged = false;

	String courseStatus;// 当前课程状态
	private int position;// 当前项的位置
	private String courseId;// 当前课程id
	private String userId;
	private Course_Person_Detail detailResponse;
	private Course_Person_Detail_Data courseData;
	/**
	 * One list instance for the activity's whole life, so the time adapter built over it once sees
	 * each clear-and-refill.
	 */
	private List<Course_Person_Detail_RoomInfo> roomInfoList = new ArrayList<Course_Person_Detail_RoomInfo>();

	@Override
	public String getTitleText() {
		return getString(R.string.detial_title);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_personminecoursedetail;
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		teacherLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);// 取消开课
		editButton.setOnClickListener(this);// 编辑
		deleteButton.setOnClickListener(this);
		enrollCountLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		// 把ScrollView滑动到顶部
		scrollView.smoothScrollTo(0, 20);
	}

	@Override
	protected void initData() {
		// Null when no user id is stored; sent as uid by sendCourseAction.
		userId = PrefsUtil.getString(this, getString(R.string.userId), null);
		Intent intent = getIntent();
		if (intent != null) {
			courseStatus = intent.getStringExtra("course_status");
			if (courseStatus != null && !"".equals(courseStatus)) {
				// The status is applied from the intent before any network data arrives, so the
				// header colour and buttons are set at once.
				applyCourseStatus(courseStatus);
			}
			courseId = intent.getStringExtra("course_id");
			if (courseId != null && !"".equals(courseId)) {
				loadDetail();
			}
			// Defaults to Integer.MAX_VALUE when the caller passed no position; it is returned
			// unchanged by finishWithResult and onBackPressed.
			position = intent.getIntExtra("position", Integer.MAX_VALUE);
		}
	}

	/**
	 * 加载课程详情
	 */
	private void loadDetail() {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Posts action get_my_course_detail with the course id; the reply goes to a load callback
		// built with this activity.
		params.addBodyParameter("action", "get_my_course_detail");
		params.addBodyParameter("id", courseId);
		utils.send(HttpMethod.POST, ApiUrls.COURSE, params, new PersonMineCourseDetailLoadCallback(this));
	}

	/**
	 * 加载课程数据
	 */
	void handleDetailResponse(String result) {
		// Only a parsed reply with code 1 and a non-null data block reaches bindDetail; anything
		// else leaves the screen as applyCourseStatus set it and leaves courseData as it was.
		if (result != null) {
			detailResponse = JsonUtil.fromJson3(result,
					Course_Person_Detail.class);
			if (detailResponse != null && detailResponse.getCode() == 1) {
				courseData = detailResponse.getData();
				if (courseData != null) {
					bindDetail();
				}
			}
		}
	}

	/**
	 * 根据状态值赋默认值
	 */
	private void applyCourseStatus(String status) {
		// Non-numeric text makes Integer.valueOf throw NumberFormatException; numbers outside 1–5
		// match no case and leave every view at its layout default.
		int temp = Integer.valueOf(status);
		switch (temp) {
		case statusOne:
			statusText.setText(getString(R.string.detial_enrolling));
			actionLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
			break;
		case statusTwo:
			statusText.setText(getString(R.string.detial_pending));
			footerLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			break;
		case statusThree:
			statusText.setText(getString(R.string.detial_failure));
			headerLayout.setBackgroundColor(ContextUtils.getColor(R.color.red));
			actionLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
			break;
		case statusFour:
			statusText.setText(getString(R.string.detial_complete));
			headerLayout.setBackgroundColor(ContextUtils
					.getColor(R.color.session_item_listview_session_content_color));
			actionLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);

			break;
		// Status 5 is the only case that shows the cancel button and hides edit; it also hides
		// statusLayout, which status 2 shows.
		case statusFive:
			statusText.setText(getString(R.string.detial_cancle));
			editButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 加载各项数据
	 */
	private void bindDetail() {
		// 计算数据
		String updateTime = courseData.getUpdate_time();
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// update_time is a Unix time in seconds. An unreadable value keeps the current time.
			calendar.setTimeInMillis(Long.parseLong(updateTime + "000"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Fields are not zero-padded, so 9:05 prints as 9:5 and March as 3 rather than 03.
		String time = calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ calendar.get(Calendar.MINUTE);
		updateTimeText.setText(time);

		String remainCount = courseData.getRemain_count();
		String totalCount = courseData.getTotal_count();
		String haveEnroll = courseData.getHave_enroll();
		// Both counts must be decimal integer strings; parseInt throws on null or other text and
		// nothing here catches it. The total shown is enrolled plus remaining, so have_enroll 3
		// and remain_count 7 give 3/10; total_count plays no part in it.
		int enroll = Integer.parseInt(haveEnroll);
		int temp = Integer.parseInt(remainCount);

		int total = enroll + temp;
		enrollCountText.setText(haveEnroll + "/" + total);
		nameText.setText(courseData.getName());
		// getSchedule, getTeacher and getSchool are dereferenced without checks, so the reply must
		// contain all three.
		dateSectionText.setText(courseData.getSchedule().getDate_section());
		hoursText.setText("共" + courseData.getSchedule().getAll_course_hour()
				+ "小时");
		teacherNameText.setText(courseData.getTeacher().getReal_name());
		remainCountText.setText(courseData.getRemain_count() + "人");
		totalCountText.setText("班课总" + courseData.getTotal_count() + "人");
		priceText.setText(courseData.getSingle_price() + "元/小时");
		descText.setText(courseData.getDesc());
		schoolText.setText(courseData.getSchool().getName());
		typeText.setText(courseData.getSchedule().getType_desc());

		// 开班时间list
		List<Course_Person_Detail_RoomInfo> infos = courseData.getSchedule()
				.getRoom_info();
		List<String> coursePics = courseData.getPics();
		if (coursePics != null && coursePics.size() > 0) {
			showImages(coursePics, "COURSE");// 课程图片
		}

		List<String> headpics = courseData.getAvatar();
		if (headpics != null && headpics.size() > 0) {
			showImages(headpics, "HEAD");// 报名人图片
		}

		// The room list is replaced only when the reply has rooms; an empty or missing list keeps
		// whatever was shown before.
		if (infos != null && infos.size() > 0) {
			roomInfoList.clear();
			roomInfoList.addAll(infos);
			updateRoomList();

		}
	}

	/**
	 * 更新机构时间列表
	 */
	private void updateRoomList() {
		// More than maxRoomsShown rooms shows and enables the more row: 4 rooms show it, 3 hide
		// it. The adapter's show-all mode is switched on only from onClick.
		if (roomInfoList.size() > maxRoomsShown) {
			moreLayout.setVisibility(View.VISIBLE);
			moreLayout.setEnabled(true);
		} else {
			moreLayout.setVisibility(View.GONE);
			moreLayout.setEnabled(false);
		}
		// The adapter is created once over roomInfoList; later calls only notify it, which is
		// enough because the list is refilled in place.
		if (timeAdapter != null) {
			timeAdapter.notifyDataSetChanged();
		} else {
			timeAdapter = new PerCouTimeAdapter(roomInfoList);
			timeList.setAdapter(timeAdapter);
		}

	}

	/**
	 * 显示图片
	 * 
	 * @param array
	 *            图片列表
	 */
	private void showImages(List<String> array, String type) {
		switch (type) {
		case "COURSE":
			// Later COURSE calls only notify the existing adapter, which keeps the list it was
			// first built with rather than the one passed in now.
			if (courseAdapter != null) {
				courseAdapter.notifyDataSetChanged();
			} else {
				courseAdapter = new PersonMineCourseDetailAdapter(array);
				picGrid.setAdapter(courseAdapter);
			}
			break;

		case "HEAD":
			// Callers pass a non-empty list. One URL fills only the first avatar, two fill the
			// first two, and three or more fill all three, with entries past the third ignored.
			if (array.size() == 1) {
				secondAvatar.setVisibility(View.GONE);
				thirdAvatar.setVisibility(View.GONE);
				Glide.with(this).load(array.get(0)).into(firstAvatar);
			} else if (array.size() == 2) {
				thirdAvatar.setVisibility(View.GONE);
				Glide.with(this).load(array.get(0)).into(firstAvatar);
				Glide.with(this).load(array.get(1)).into(secondAvatar);

			} else {
				Glide.with(this).load(array.get(0)).into(firstAvatar);
				Glide.with(this).load(array.get(1)).into(secondAvatar);
				Glide.with(this).load(array.get(2)).into(thirdAvatar);
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbutton:
			onBackPressed();
			break;
		case R.id.enroll_count_layout:
			openPeopleCount();
			break;
		case R.id.more_layout:
			// Hides the more row and tells the time adapter to show all rooms; nothing brings the
			// row back.
			moreLayout.setVisibility(View.GONE);
			timeAdapter.setShowAll(true);
			timeAdapter.notifyDataSetChanged();
			break;
		case R.id.teacher_layout:
			openTeacherDetail();
			break;
		case R.id.cancel_text:// 取消按钮
			showCancelDialog();
			break;
		case R.id.delete_text:// 删除按钮==>发送删除课程通知
			// Delete is sent at once with no confirmation, unlike cancel, which goes through
			// showCancelDialog.
			sendCourseAction("delete_course");
			break;
		case R.id.edit_text:// 打开编辑界面
			openEditCourse();
			break;
		}
	}

	/**
	 * 打开编辑界面
	 */
	private void openEditCourse() {
		// Ignored until a detail reply has been bound, since every field below is read from
		// courseData.
		if (courseData == null) {
			return;
		}
		Intent intent = new Intent(this, CourseReservationActivity.class);
		Course_Edit_Info info = new Course_Edit_Info();
		info.setSid(courseData.getSchool().getId());
		info.setAddress(courseData.getSchool().getName());
		info.setStart_date(courseData.getCourse_info().getStart_date());
		info.setEnd_date(courseData.getCourse_info().getEnd_date());
		info.setStart_time(courseData.getCourse_info().getStart_time());
		info.setEnd_time(courseData.getCourse_info().getEnd_time());
		info.setRepeat(courseData.getCourse_info().getRepeat());
		info.setSchool_start_time(courseData.getSchool().getSchool_start_time());
		info.setSchool_end_time(courseData.getSchool().getSchool_end_time());
		info.setName(courseData.getName());
		info.setSingle_price(courseData.getSingle_price());
		info.setRemain_count(courseData.getRemain_count());
		info.setTotal_count(courseData.getTotal_count());
		info.setTeacher_name(courseData.getTeacher().getReal_name());
		info.setTeacher_uid(courseData.getTeacher().getId());
		info.setDesc(courseData.getDesc());
		info.setMien_pics(courseData.getPics());

		// The edit screen gets both the flattened Course_Edit_Info and the whole parsed reply,
		// under these two keys.
		intent.putExtra("COUSER_DETAIL", info);
		intent.putExtra("COUSER_DETAIL_DATA", detailResponse);
		ContextUtils.startActivity(intent);
	}

	/**
	 * 报名人数
	 */
	private void openPeopleCount() {

		Intent intent = new Intent(this, PersonMineCoursePeopleCountActivity.class);
		// courseId goes out as read from the intent, unchecked, so it may be null or empty here.
		intent.putExtra("COURSE_ID", courseId);
		ContextUtils.startActivity(intent);

	}

	/**
	 * 打开成员信息
	 */
	private void openTeacherDetail() {
		if (courseData == null) {
			return;
		}
		Intent intent = new Intent(this, MemberDetailActivity.class);
		intent.putExtra("uid", courseData.getTeacher().getId());
		intent.putExtra("show_teacher", courseData.getTeacher().getShow_teacher());
		intent.putExtra("org_auth", courseData.getTeacher().getOrg_auth());
		intent.putExtra("title", ContextUtils.getString(R.string.title_teacher_detail));
		intent.putExtra("mobile", courseData.getTeacher().getMobile());
		intent.putExtra("course_flag", true);
		ContextUtils.startActivity(intent);

	}

	/**
	 * 显示取消课程的alert
	 */
	private void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("取消课程，将自动退还学费给该课程的学员建议取消课程前先与学员完成协商");
		// Only the positive button's listener triggers the cancel; both listeners are built with
		// this activity.
		builder.setPositiveButton("确定", new PersonMineCourseCancelListener(this));
		builder.setNegativeButton("取消", new PersonMineCourseDetailNoopListener(this));
		builder.create().show();
	}

	/**
	 * 发送取消、删除课程动作
	 */
	final void sendCourseAction(final String action) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", action);
		params.addBodyParameter("uid", userId);
		params.addBodyParameter("course_id", courseId);
		// The result callback is given the action string so it knows which of the two actions it
		// is answering.
		utils.send(HttpMethod.POST, ApiUrls.COURSE, params,
				new PersonMineCourseDetailResultCallback(this, action));
	}

	/**
	 * 根据结果关闭界面
	 */
	void finishWithResult(int result) {
		// The caller gets back the position it passed in, together with the given result code.
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(result, intent);
		finish();
	}

	/**
	 * 根据错误号显示错误信息
	 */
	void showErrorMessage(int code) {
		// Codes not listed here show no toast at all.
		switch (code) {
		case 8888:
			ContextUtils.showToast("网络繁忙");
			break;
		case 70001:
			ContextUtils.showToast("参数不全");
			break;
		case 70005:
			ContextUtils.showToast("课程不存在");
			break;
		case 70007:
			ContextUtils.showToast("待审核或审核通过课程不可删除");
			break;
		case 70011:
			ContextUtils.showToast("审核通过才可完成报名");
			break;
		case 70012:
			ContextUtils.showToast("课程已完成报名");
			break;
		case 70013:
			ContextUtils.showToast("审核通过才可取消开课");
			break;
		case 70014:
			ContextUtils.showToast("当前时间距课程开始时间已不足24小时，无法取消开课");
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Without a change, finish runs with no setResult, so the caller sees RESULT_CANCELED with
		// no data.
		if (courseChanged) {
			Intent intent = new Intent();
			intent.putExtra("position", position);
			intent.putExtra("course_status", courseStatus);
			setResult(resultChanged, intent);
			finish();
		} else {
			finish();
		}

	}

}
