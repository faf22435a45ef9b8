/*
 * Shows the courses the signed-in user published as a paged list that can be refreshed or
 * extended. loadCourses posts a request for a window of rows, and handleCourseResult either
 * replaces or extends the shared courses list and redraws the adapter. The loading and hasMore
 * flags stop the scroll listener from asking for the next page while one is in flight or after a
 * short page. Rows open a detail screen for a result, and onActivityResult applies the deletion or
 * status change it reports to the same list.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.CourseMineAdapter;
import com.prisadex.ClassClockRoom.adapter.listener.RangeListener;
import com.prisadex.ClassClockRoom.bean.Course_Person_List;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses I published, five a page: pull down to refresh, pull up or scroll to the end for
 * more. A row opens the course; its sign-up count opens the list of people.
 */
public class PersonMineCourseActivity extends BaseActivity implements View.OnClickListener,
		CourseMineAdapter.OnOptionClickListener {

	@ViewInject(R.id.backbutton)
	private View backButton;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	@ViewInject(R.id.lv_person_mine_course)
	PullToRefreshListView refreshListView;
	@ViewInject(R.id.tv_person_mine_course_empty)
	private TextView emptyText;

	/**
	 * Read by handleCourseResult: true replaces the list with the arriving page, false appends to
	 * it.
	 */
	boolean isRefresh = true;
	int offset = 0;
	/**
	 * The window sent with the next request; pageSize is what a full page holds and decides
	 * whether more may follow.
	 */
	int limit = 5;
	int pageSize = 5;
	/**
	 * Set by loadCourses and cleared by handleCourseResult, so scrolling sends no second request
	 * while one is pending.
	 */
	private boolean loading = false;
	private boolean hasMore = true;
	final List<Course_Person_List.Item> courses = new ArrayList<Course_Person_List.Item>();
	private CourseMineAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_person_mine_course;
	}

	@Override
	protected void initView() {
		titleText.setText(getString(R.string.title_person_mine_course));
		adapter = new CourseMineAdapter(courses, this);
		refreshListView.setAdapter(adapter);
		// Both ends may be pulled until a short page arrives, after which handleCourseResult
		// allows only the pull from the top.
		refreshListView.setMode(Mode.BOTH);
	}

	@Override
	protected void loadData() {
		loadCourses(offset, limit);
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
		refreshListView.setOnRefreshListener(new PersonMineCourseRefreshListener(this));
		refreshListView.setOnItemClickListener(new PersonMineCourseItemClickListener(this));
		final RangeListener rangeListener = new PersonMineCourseLoadMoreListener(this);
		refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only the visible range matters for loading more; the row total is taken from
				// courses instead.
				rangeListener.onRangeChanged(firstVisibleItem, visibleItemCount);
			}
		});
	}

	void loadCourses(int offset, int limit) {
		loading = true;
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "get_my_course_list");
		params.addBodyParameter("uid", StringUtil.getUid());
		// The server takes the window as one "offset,limit" string, e.g. "5,5" for the second page
		// of five.
		params.addBodyParameter("limit", offset + "," + limit);
		new HttpUtils().send(HttpMethod.POST, ApiUrls.COURSE, params, new PersonMineCourseLoadCallback(this));
	}

	/** After a pull the list may grow again. */
	void afterRefresh() {
		hasMore = true;
	}

	void handleCourseResult(String json) {
		loading = false;
		// Stops the pull indicator before parsing, so a failed or unreadable result still ends the
		// spinner; the list is then left as it was.
		refreshListView.onRefreshComplete();
		Course_Person_List result = JsonUtil.fromJson(json, Course_Person_List.class);
		if (result == null || result.getCode() != 1) {
			return;
		}
		List<Course_Person_List.Item> page = result.getData();
		if (isRefresh) {
			// Cleared only after a good result, so a failed refresh keeps the old rows on screen.
			courses.clear();
		}
		if (page != null) {
			courses.addAll(page);
		}
		// A page shorter than pageSize means the end was reached: with pageSize 5, a page of 3
		// rows sets hasMore false and turns off pull-up, while a page of 5 leaves both as they
		// were.
		if (page == null || page.size() < pageSize) {
			hasMore = false;
			refreshListView.setMode(Mode.PULL_FROM_START);
		}
		// The empty note reflects the whole list, not just the last page.
		emptyText.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	/** Scrolled to the last row: the next page is asked for, as a pull-up would. */
	void handleRangeChanged(int first, int visibleCount) {
		// The list has a header row, so the rows end at courses.size() + 1.
		if (!loading && hasMore && !courses.isEmpty() && first + visibleCount >= courses.size() + 1) {
			// Appends instead of replacing; e.g. with 5 rows shown, first 2 and 4 visible gives 6
			// >= 6, so rows 5 to 9 are asked for.
			isRefresh = false;
			offset = courses.size();
			limit = pageSize;
			loadCourses(offset, limit);
		}
	}

	void onCourseClick(int index) {
		// Out-of-range taps, such as on the header row mapped to -1, are dropped.
		if (index < 0 || index >= courses.size()) {
			return;
		}
		Course_Person_List.Item course = courses.get(index);
		Intent intent = new Intent(this, PersonMineCourseDetialActivity.class);
		intent.putExtra("course_status", course.getStatus());
		intent.putExtra("course_id", course.getId());
		// Passed along so the detail screen can send it back and onActivityResult can find the
		// same row.
		intent.putExtra("position", index);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onOptionClick(int position, int option) {
		// Option 1 is the sign-up count; any other option acts as a tap on the row.
		if (option == 1) {
			Intent intent = new Intent(this, PersonMineCoursePeopleCountActivity.class);
			intent.putExtra("COURSE_ID", courses.get(position).getId());
			startActivity(intent);
		} else {
			onCourseClick(position);
		}
	}

	/** 1: the course was deleted; 100: its status changed. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// A missing position reads as -1 and is rejected by the range check below, as is a row
		// that no longer exists.
		int position = data.getIntExtra("position", -1);
		if (position < 0 || position >= courses.size()) {
			return;
		}
		if (resultCode == 1) {
			courses.remove(position);
			adapter.notifyDataSetChanged();
		} else if (resultCode == 100) {
			courses.get(position).setStatus(data.getStringExtra("course_status"));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backbutton) {
			finish();
		}
	}
}
