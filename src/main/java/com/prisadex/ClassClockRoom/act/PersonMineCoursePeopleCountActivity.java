/*
 * Shows the people enrolled in one course as a paged pull-to-refresh list, with the enrolled and
 * total counts in the title. initData loads the first page for the COURSE_ID extra.
 * handleApplyResponse parses each reply. It either replaces or extends peopleList, depending on
 * isRefresh, and switches off pull-up loading when a page comes back short.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.PeopleApplyAdapeter;
import com.prisadex.ClassClockRoom.bean.Course_Person_People_Apply;
import com.prisadex.ClassClockRoom.bean.People_Apply_Courselist;
import com.prisadex.ClassClockRoom.bean.People_Apply_Data;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class PersonMineCoursePeopleCountActivity extends BaseActivity implements OnClickListener {
	@ViewInject(R.id.backbutton)
	private ImageView backButton;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	@ViewInject(R.id.listview)
	PullToRefreshListView listView;

	private String courseId;
	/**
	 * Sent as the limit parameter in the form offset,limit.
	 */
	int offset = 0;
	int limit = 5;
	/**
	 * Each reply is compared with this size; a reply shorter than it ends pull-up loading.
	 */
	int pageSize = 5;
	/**
	 * True makes the next non-empty reply replace peopleList; false makes it append.
	 */
	boolean isRefresh = true;
	PeopleApplyAdapeter adapter;
	List<People_Apply_Courselist> peopleList = new ArrayList<People_Apply_Courselist>();

	@Override
	public String getTitleText() {
		return getString(R.string.title_apply_people);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_coursepeoplecount;
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new PersonMineCoursePeopleCountRefreshListener(
				this));
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			courseId = intent.getStringExtra("COURSE_ID");
			if (courseId != null && !"".equals(courseId)) {
				loadApplyList(offset, limit);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbutton:
			finish();
			break;
		}
	}

	/**
	 * 加载申请列表
	 */
	public void loadApplyList(int offset, int limit) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "get_course_signup_list");
		params.addBodyParameter("id", courseId);
		// The first page with offset 0 and limit 5 sends limit=0,5.
		params.addBodyParameter("limit", offset + "," + limit);
		utils.send(HttpMethod.POST, ApiUrls.COURSE, params,
				new PersonMineCoursePeopleCountCallback(this));
	}

	/**
	 * 加载数据
	 */
	void handleApplyResponse(String result) {
		// Stops the pull indicator first, so it ends on every reply, including null or failed
		// ones.
		listView.onRefreshComplete();
		if (result != null) {
			Course_Person_People_Apply applyResponse = JsonUtil.fromJson3(result, Course_Person_People_Apply.class);
			if (applyResponse != null && applyResponse.getCode() == 1) {
				People_Apply_Data data = applyResponse.getData();
				if (data != null) {
					String haveEnroll = data.getHave_enroll();
					String remainCount = data.getRemain_count();
					if (haveEnroll != null && !"".equals(haveEnroll)
							&& remainCount != null && !"".equals(remainCount)) {
						// Both counts must parse as integers: 4 enrolled and 6 remaining give
						// 报名(4/10). If either is missing, the title stays as it was.
						int total = Integer.parseInt(haveEnroll)
								+ Integer.parseInt(remainCount);

						titleText.setText("报名(" + haveEnroll + "/"
								+ total + ")");

					}
					List<People_Apply_Courselist> courselist = data
							.getCourselist();
					if (courselist != null && courselist.size() > 0) {
						if (isRefresh) {
							peopleList.clear();
						}
						peopleList.addAll(courselist);

						// 当数据不足下次要求数据时需要将刷新模式更改
						if (courselist.size() < pageSize) {
							listView.onRefreshComplete();
							listView.setMode(Mode.PULL_FROM_START);
						}
						refreshAdapter();
					} else {
						// An empty reply on a refresh keeps the old list and mode; on a load-more
						// it ends pull-up loading.
						if (!isRefresh) {
							listView.onRefreshComplete();
							listView.setMode(Mode.PULL_FROM_START);
						}
					}

				}
			}
		}
	}

	/**
	 * 刷新适配器
	 */
	private void refreshAdapter() {
		// Created once over peopleList, which is refilled in place, so later replies only need a
		// notify.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new PeopleApplyAdapeter(peopleList);
			listView.setAdapter(adapter);
		}

		listView.onRefreshComplete();

	}
}
