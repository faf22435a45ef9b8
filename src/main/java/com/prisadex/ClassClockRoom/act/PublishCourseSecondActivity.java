/*
 * Second step of publishing or editing a course. readIntent takes the course filled in so far, or
 * a new one, and an optional course id; initView then fills the fields and the picture grid. The
 * teacher row and the grid open other screens, whose results onActivityResult applies, and added
 * pictures are uploaded first so that only their server URLs go into pics. submit copies the
 * fields into the course, checks them and posts "publish_course". On success handleCourseResponse
 * keeps the returned id and posts "submit_course", and handleThirdResponse closes this screen and
 * CourseReservationActivity when that succeeds.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.photo.PhotoUploader;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.CourseStyleAdapter;
import com.prisadex.ClassClockRoom.adapter.CourseStyleListener;
import com.prisadex.ClassClockRoom.bean.Course_Edit_Info;
import com.prisadex.ClassClockRoom.bean.UploadImageBean;
import com.prisadex.ClassClockRoom.bean.result.CommonResultBean;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a course, step two: name, price per hour, seats, teacher, description and pictures.
 * Submitting saves the course, then sends it for review.
 */
public class PublishCourseSecondActivity extends BaseActivity implements View.OnClickListener, CourseStyleListener {

	/**
	 * Request codes for the teacher and picture screens; each result is also checked against that
	 * screen's own result code.
	 */
	private static final int REQUEST_TEACHER = 1;
	private static final int REQUEST_PICTURE = 2;

	@ViewInject(R.id.backbutton)
	private View backButton;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	@ViewInject(R.id.et_publish_course_name)
	private EditText nameEdit;
	@ViewInject(R.id.et_publish_course_price)
	private EditText priceEdit;
	@ViewInject(R.id.et_publish_course_count)
	private EditText countEdit;
	@ViewInject(R.id.rl_publish_course_teacher)
	private View teacherLayout;
	@ViewInject(R.id.tv_publish_course_teacher)
	private TextView teacherText;
	@ViewInject(R.id.et_publish_course_desc)
	private EditText descEdit;
	@ViewInject(R.id.gv_publish_course_pics)
	private GridView picGrid;
	@ViewInject(R.id.btn_publish_course_submit)
	private View submitButton;

	/** The course as far as it is filled in. */
	Course_Edit_Info course;
	/**
	 * Null means a new course; after a successful save it holds the id the server returned.
	 */
	private String courseId;
	/**
	 * Picture URLs in display order, shared with the grid adapter, which is notified after each
	 * change.
	 */
	private final List<String> pics = new ArrayList<String>();
	private CourseStyleAdapter picAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_publish_course_second;
	}

	@Override
	public void readIntent() {
		// A missing course extra starts from an empty course, so the getters below may give null
		// fields.
		course = (Course_Edit_Info) getIntent().getSerializableExtra("COUSER_DETAIL");
		if (course == null) {
			course = new Course_Edit_Info();
		}
		courseId = getIntent().getStringExtra("course_id");
	}

	@Override
	protected void initView() {
		// The title follows courseId: no id gives the publish title, an id gives the edit title.
		titleText.setText(getString(courseId == null ? R.string.title_publish_course : R.string.title_edit_course));
		nameEdit.setText(course.getName());
		priceEdit.setText(course.getSingle_price());
		countEdit.setText(course.getTotal_count());
		teacherText.setText(course.getTeacher_name());
		descEdit.setText(course.getDesc());
		if (course.getMien_pics() != null) {
			// Copied into pics, so the course's own list is not changed until submit sets a fresh
			// copy.
			pics.addAll(course.getMien_pics());
		}
		picAdapter = new CourseStyleAdapter(pics, this);
		picGrid.setAdapter(picAdapter);
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
		teacherLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backbutton:
				finish();
				break;
			case R.id.rl_publish_course_teacher:
				Intent intent = new Intent(this, CourseTeacherListActivity.class);
				intent.putExtra("teacher_name", course.getTeacher_name());
				startActivityForResult(intent, REQUEST_TEACHER);
				break;
			case R.id.btn_publish_course_submit:
				submit();
				break;
			default:
				break;
		}
	}

	@Override
	public void onStyleSelected(int position) {
		Intent intent = new Intent(this, CourseMienEditActivity.class);
		intent.putExtra("pos", position);
		// position indexes pics, so the grid and this list must stay in the same order.
		intent.putExtra("url", pics.get(position));
		startActivityForResult(intent, REQUEST_PICTURE);
	}

	@Override
	public void onAddClicked() {
		// handleFileDownloaded is the method here that takes a picked file and uploads it.
		new PhotoUploader(this, new PublishCourseFileListener(this)).start();
	}

	/** A picked picture: it is uploaded first. */
	void handleFileDownloaded(File file) {
		LoadingDialog.getInstance().show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "upload_image");
		// The same file is handed to the callback, so it can be deleted once the upload succeeds.
		params.addBodyParameter("file", file);
		new HttpUtils().send(HttpMethod.POST, ApiUrls.COURSE, params, new PublishCourseUploadCallback(this, file));
	}

	void handleUploadResponse(String json, File file) {
		LoadingDialog.getInstance().dismiss();
		UploadImageBean upload = JsonUtil.fromJson(json, UploadImageBean.class);
		if (upload != null && "1".equals(upload.getCode())) {
			// The local file is removed only after a code "1" reply, and the server's URL, not the
			// file path, is kept in pics.
			file.delete();
			pics.add(upload.getUrl());
			picAdapter.notifyDataSetChanged();
		} else if (upload != null) {
			ContextUtils.showToast(upload.getMsg());
		}
	}

	private void submit() {
		// The fields are copied into course before checking, so a failed check still keeps what
		// was typed.
		course.setName(nameEdit.getText().toString().trim());
		course.setSingle_price(priceEdit.getText().toString().trim());
		course.setTotal_count(countEdit.getText().toString().trim());
		course.setDesc(descEdit.getText().toString().trim());
		course.setMien_pics(new ArrayList<String>(pics));
		// Name, price, count and teacher are required; the description and pictures may be empty.
		if (StringUtil.isEmpty(course.getName()) || StringUtil.isEmpty(course.getSingle_price())
				|| StringUtil.isEmpty(course.getTotal_count()) || StringUtil.isEmpty(course.getTeacher_uid())) {
			ContextUtils.showToast(getString(R.string.publish_course_incomplete));
			return;
		}
		// The button stays disabled until a reply comes, so a second tap cannot post the course
		// twice; handleCourseFailure and handleCourseResponse enable it again.
		submitButton.setEnabled(false);
		LoadingDialog.getInstance().show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "publish_course");
		params.addBodyParameter("uid", StringUtil.getUid());
		// Without courseId no course_id is sent, which is how this screen publishes a new course.
		if (courseId != null) {
			params.addBodyParameter("course_id", courseId);
		}
		// Store, dates, times and repeat come from the course passed in, not from this screen.
		params.addBodyParameter("sid", course.getSid());
		params.addBodyParameter("start_date", course.getStart_date());
		params.addBodyParameter("end_date", course.getEnd_date());
		params.addBodyParameter("start_time", course.getStart_time());
		params.addBodyParameter("end_time", course.getEnd_time());
		params.addBodyParameter("repeat", course.getRepeat());
		params.addBodyParameter("name", course.getName());
		params.addBodyParameter("single_price", course.getSingle_price());
		params.addBodyParameter("total_count", course.getTotal_count());
		params.addBodyParameter("teacher_uid", course.getTeacher_uid());
		params.addBodyParameter("desc", course.getDesc());
		// The pictures are sent as one comma-joined string; pics and the course's copy hold the
		// same URLs at this point.
		params.addBodyParameter("pics", joined(pics));
		new HttpUtils().send(HttpMethod.POST, ApiUrls.COURSE, params, new PublishCourseSecondCallback(this));
	}

	private static String joined(List<String> list) {
		StringBuilder builder = new StringBuilder();
		for (String item : list) {
			// A comma goes before every item but the first, e.g. ["a", "b"] gives "a,b", and an
			// empty list gives "".
			if (builder.length() > 0) {
				builder.append(',');
			}
			builder.append(item);
		}
		return builder.toString();
	}

	/** The course is saved (data is its id): it is sent for review next. */
	void handleCourseResponse(String json) {
		CommonResultBean result = JsonUtil.fromJson(json, CommonResultBean.class);
		// An unreadable reply or a code other than "1" ends the flow here, with a toast only when
		// a message came back.
		if (result == null || !"1".equals(result.getCode())) {
			handleCourseFailure(course);
			if (result != null) {
				ContextUtils.showToast(result.getMsg());
			}
			return;
		}
		// The saved id replaces courseId, so a later submit sends it as course_id.
		courseId = result.getData();
		// The dialog and the button are reset before the review request is sent.
		LoadingDialog.getInstance().dismiss();
		submitButton.setEnabled(true);
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "submit_course");
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("course_id", courseId);
		new HttpUtils().send(HttpMethod.POST, ApiUrls.COURSE, params, new PublishCourseThirdCallback(this));
	}

	/** Nothing was saved: what was typed stays, and the user may submit again. */
	void handleCourseFailure(Course_Edit_Info course) {
		LoadingDialog.getInstance().dismiss();
		// The same course is passed back, so the fields stay as they were submitted.
		this.course = course;
		submitButton.setEnabled(true);
	}

	void handleThirdResponse(String json) {
		CommonResultBean result = JsonUtil.fromJson(json, CommonResultBean.class);
		if (result == null) {
			return;
		}
		// The message is shown whatever the code; only code "1" closes the screens.
		ContextUtils.showToast(result.getMsg());
		if ("1".equals(result.getCode())) {
			// The step-one screen is finished through AccountManager, and RESULT_OK goes back to
			// whoever opened this screen.
			AccountManager.getInstance().finishActivity(CourseReservationActivity.class);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results meant for the photo picker are consumed first and go no further.
		if (PhotoUploader.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		// A deleted picture comes back with its grid position in "pos"; the default is 0, so a
		// result without it removes the first picture.
		if (requestCode == REQUEST_PICTURE && resultCode == CourseMienEditActivity.RESULT_SAVE && data != null) {
			// The picture was deleted there.
			pics.remove(data.getIntExtra("pos", 0));
			picAdapter.notifyDataSetChanged();
		} else if (requestCode == REQUEST_TEACHER && resultCode == 2 && data != null) {
			course.setTeacher_name(data.getStringExtra("teacher_name"));
			course.setTeacher_uid(data.getStringExtra("teacher_uid"));
			teacherText.setText(course.getTeacher_name());
		}
	}
}
