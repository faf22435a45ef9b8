/*
 * Shows the teachers of the signed-in user's school so one can be picked for a course. initData
 * posts a request to the school API with the stored uid. A callback object built with this
 * activity receives the reply, and showTeacherList parses it into the list adapter. The teacher
 * name passed in the intent decides which row starts checked. Item clicks go to a separate
 * listener object given this activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.CourseTeacherAdapter;
import com.prisadex.ClassClockRoom.bean.SchoolTeacherListResult;
import com.prisadex.ClassClockRoom.bean.SchoolTeacherListResult.SchoolTeacherBean.ListEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

public class CourseTeacherListActivity extends BaseActivity implements OnClickListener {
	@ViewInject(R.id.layout_head_back)
	private RelativeLayout backLayout;
	
	@ViewInject(R.id.layout_head_submit)
	private RelativeLayout submitLayout;
	
	@ViewInject(R.id.tv_head_title)
	private TextView titleView;
	
	@ViewInject(R.id.listview)
	private ListView teacherListView;
	
	private CourseTeacherAdapter teacherAdapter;
	/**
	 * Parsed entries from the last successful response; the adapter is built on this same list, so
	 * check flags set here show in the rows.
	 */
	List<ListEntity> teacherList;
	
	private String teacherName = "";

	/**
	 * Lets code outside the instance that holds the activity pass a raw response body on to
	 * showTeacherList.
	 */
	static void handleResult(CourseTeacherListActivity activity, String result) {
		activity.showTeacherList(result);
	}

	@Override
	public void initIntentData() {
		super.initIntentData();
		teacherName = getIntent().getStringExtra("teacher_name");
	}
	
	@Override
	protected void initTitleBar() {
		titleView.setText("授课老师");
	}
	
	@Override
	public void bindListeners() {
		super.bindListeners();
		backLayout.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		teacherListView.setOnItemClickListener(new CourseTeacherListItemClickListener(this));
	}

	@Override
	protected void initData() {
		requestTeacherList();
	}
	
	private void requestTeacherList(){
		// The uid comes from preferences under the key named in resources; "-1" is sent when none
		// is stored.
		String uid = PrefsUtil.getString(getApplicationContext(), this.getResources().getString(R.string.prefs_name_uid), "-1");
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "get_school_teaching");
		params.addBodyParameter("uid",uid);
		// The send is asynchronous, so the list is filled later, when the response arrives.
		http.send(HttpRequest.HttpMethod.POST,
				ApiUrls.SCHOOL_API_URL, params, new CourseTeacherListLoadCallBack(this));
	}

	/**
	 * 
	* 功能说明：显示老师列表
	* @param result
	 */
	private void showTeacherList(String result){
		SchoolTeacherListResult bean = JsonUtil.fromJson3(result, SchoolTeacherListResult.class);
		if (bean != null){
			// Only code "1" counts as success; any other code shows the server's message as a
			// toast, and a body that fails to parse shows nothing.
			if ("1".equals(bean.getCode())){
				teacherList = bean.getData().getList();
				if (teacherList != null){
					// With teacherName " A ", the trimmed "A" checks the entry whose real_name is
					// "A" and unchecks every other; a blank name leaves the parsed flags
					// untouched.
					for( int i =0; i < teacherList.size();i++){
						//显示已经选择过的老师
						if (StringUtil.isNotBlank(teacherName)){
							if (teacherName.trim().equals(teacherList.get(i).getReal_name())){
								teacherList.get(i).setCheck(true);
							}else{
								teacherList.get(i).setCheck(false);
							}
						}
					}
					// A new adapter is made for each successful response, replacing any earlier
					// one.
					teacherAdapter = new CourseTeacherAdapter(this, teacherList, R.layout.adapter_course_teacher_list);
					teacherListView.setAdapter(teacherAdapter);
				}
			}else{
				ContextUtils.showToast(bean.getMsg());
			}
		}
	}
	
	
	@Override
	public String getTitleText() {
		return getString(R.string.course_teacher_list_activity_label);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_teacher_list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_head_back:
			finish();
			break;
		}
	}
}
