/*
 * Pages through courses by sending "limit" as offset,pageSize, together with the chosen district
 * and school ids and the device coordinates when known. handleResponse replaces the list on a
 * refresh and appends otherwise; a short or missing page turns off pull-up loading. A chosen sort
 * order is kept in sortOrder and applied again to the whole list after every later page. The
 * district menu is filled once, from the first successful reply. The selection, paging and popup
 * fields are package-visible for the listener classes created here.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.CourseAdapter;
import com.prisadex.ClassClockRoom.adapter.SchoolLeftAdapter;
import com.prisadex.ClassClockRoom.adapter.SchoolRightAdapter;
import com.prisadex.ClassClockRoom.bean.CourseListResult;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.bean.SchoolRight;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * All courses, five a page: pull down to refresh, pull up for more. A sort menu orders them by
 * distance, price or start, and a district/school menu filters them.
 */
public class CourseMoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.iv_course_more_back)
	private View backButton;
	@ViewInject(R.id.ll_course_more_sort)
	private View sortLayout;
	@ViewInject(R.id.tv_course_more_sort)
	TextView sortView;
	@ViewInject(R.id.iv_course_more_sort_arrow)
	ImageView sortArrowView;
	@ViewInject(R.id.ll_course_more_school)
	private View schoolLayout;
	@ViewInject(R.id.tv_course_more_school)
	TextView schoolView;
	@ViewInject(R.id.iv_course_more_school_arrow)
	ImageView schoolArrowView;
	@ViewInject(R.id.v_course_more_shade)
	private View shadeView;
	@ViewInject(R.id.lv_course_more)
	PullToRefreshListView listView;

	/** The sort keys; the menu passes them with the chosen one first. */
	final String sortKey1 = "distance";
	final String sortKey2 = "price";
	final String sortKey3 = "time";
	/**
	 * Null until a sort is chosen; until then courses stay in server order.
	 */
	private String[] sortOrder = null;

	List<SchoolLeft> leftList = new ArrayList<SchoolLeft>();
	private final List<SchoolRight> rightList = new ArrayList<SchoolRight>();
	SchoolLeftAdapter leftAdapter;
	SchoolRightAdapter rightAdapter;
	int selectedLeftIndex = 0;
	/**
	 * Integer.MAX_VALUE, a value no row index reaches, stands for no school picked;
	 * loadSchoolRights resets to it.
	 */
	int selectedRightIndex = Integer.MAX_VALUE;
	String selectedLeftId;
	String selectedRightId;
	PopupWindow popup;

	/**
	 * True makes the next reply replace the list; it starts true so the first page replaces the
	 * empty list.
	 */
	boolean refreshing = true;
	/**
	 * Together with pageSize this forms "limit": offset 0 and pageSize 5 send "0,5".
	 */
	int offset = 0;
	int pageSize = 5;
	private final List<CourseListResult.Course> courses = new ArrayList<CourseListResult.Course>();
	private CourseAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_more;
	}

	@Override
	protected void initView() {
		adapter = new CourseAdapter(courses);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		leftAdapter = new SchoolLeftAdapter(leftList);
		leftAdapter.setSelectedIndex(selectedLeftIndex);
		rightAdapter = new SchoolRightAdapter(rightList);
	}

	@Override
	protected void loadData() {
		requestCourseList();
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		listView.setOnRefreshListener(new CourseRefreshListener(this));
		listView.setOnItemClickListener(this);
	}

	/** Starts again from the first page, e.g. after the filter changed. */
	void requestCourseList(String action, String url) {
		// Resets paging. Mode BOTH turns pull-up loading back on after a short page turned it off.
		refreshing = true;
		offset = 0;
		pageSize = 5;
		listView.setMode(Mode.BOTH);
		send(action, url);
	}

	void requestCourseList() {
		// Unlike the two-argument form, this does not reset offset or refreshing; it uses whatever
		// paging state is current.
		send("get_course_list", ApiUrls.courseListUrl);
	}

	private void send(String action, String url) {
		LoadingDialog.getInstance().show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", action);
		// offset 10 with pageSize 5 sends "10,5".
		params.addBodyParameter("limit", offset + "," + pageSize);
		if (StringUtil.isNotEmpty(selectedLeftId)) {
			params.addBodyParameter("dist_id", selectedLeftId);
		}
		if (StringUtil.isNotEmpty(selectedRightId)) {
			params.addBodyParameter("sid", selectedRightId);
		}
		if (StringUtil.isNotEmpty(ContextUtils.getLatitudeText())) {
			params.addBodyParameter("lat", ContextUtils.getLatitudeText());
		}
		if (StringUtil.isNotEmpty(ContextUtils.getLongitudeText())) {
			params.addBodyParameter("lng", ContextUtils.getLongitudeText());
		}
		new HttpUtils().send(HttpMethod.POST, url, params, new CourseMoreRequestCallBack(this, action));
	}

	/** A reply, tagged with the action it answers. */
	void handleResponse(String json, String extra) {
		// The pull indicator stops for every reply, even ones ignored below.
		listView.onRefreshComplete();
		// Only replies tagged "get_course_list" are read; other actions just end the refresh
		// animation.
		if (!"get_course_list".equals(extra)) {
			return;
		}
		CourseListResult result = JsonUtil.fromJson(json, CourseListResult.class);
		if (result == null) {
			return;
		}
		if (!"1".equals(result.getCode()) || result.getData() == null) {
			ContextUtils.showToast(result.getMsg());
			return;
		}
		// Districts are taken only while leftList is empty, so the menu is filled once.
		if (leftList.isEmpty() && result.getData().getDistrict() != null) {
			leftList.addAll(result.getData().getDistrict());
			leftAdapter.notifyDataSetChanged();
		}
		List<CourseListResult.Course> page = result.getData().getList();
		if (refreshing) {
			courses.clear();
		}
		if (page != null) {
			courses.addAll(page);
		}
		// A page shorter than pageSize, such as 3 rows for 5, leaves only pull-down refresh
		// enabled.
		if (page == null || page.size() < pageSize) {
			listView.setMode(Mode.PULL_FROM_START);
		}
		// Sorts the whole list, appended page included, so the chosen order holds across pages.
		if (sortOrder != null) {
			sort();
		}
		adapter.notifyDataSetChanged();
	}

	/** Shows the shade over the list while a menu is open. */
	void setFilterExpanded(boolean expanded) {
		shadeView.setVisibility(expanded ? View.VISIBLE : View.GONE);
	}

	/** The schools of the district picked on the left. */
	void loadSchoolRights(List<SchoolRight> rights) {
		rightList.clear();
		rightList.addAll(rights);
		// A new district clears the school highlight.
		selectedRightIndex = Integer.MAX_VALUE;
		rightAdapter.setSelectedIndex(selectedRightIndex);
		rightAdapter.notifyDataSetChanged();
	}

	/** Orders the courses by the first key, then the second, then the third. */
	void sortCourses(String first, String second, String third) {
		// With ("price", "distance", "time"), courses are ordered by price, ties by distance, then
		// by start date.
		sortOrder = new String[]{first, second, third};
		if (sortKey1.equals(first)) {
			sortView.setText(ContextUtils.getString(R.string.course_sort_distance));
		} else if (sortKey2.equals(first)) {
			sortView.setText(ContextUtils.getString(R.string.course_sort_price));
		} else {
			sortView.setText(ContextUtils.getString(R.string.course_sort_time));
		}
		sort();
		adapter.notifyDataSetChanged();
		// Expects popup to have been set by showMenu, since this is reached from the sort menu it
		// opened.
		popup.dismiss();
	}

	private void sort() {
		Collections.sort(courses, new Comparator<CourseListResult.Course>() {
			@Override
			public int compare(CourseListResult.Course a, CourseListResult.Course b) {
				// The first key giving a non-zero result decides; all-equal courses compare as 0.
				for (String key : sortOrder) {
					int c = compareBy(key, a, b);
					if (c != 0) {
						return c;
					}
				}
				return 0;
			}
		});
	}

	private int compareBy(String key, CourseListResult.Course a, CourseListResult.Course b) {
		if (sortKey1.equals(key)) {
			return Double.compare(a.getDistance(), b.getDistance());
		} else if (sortKey2.equals(key)) {
			// Prices are parsed as numbers, so "9.00" sorts before "10.00", which a text
			// comparison would reverse.
			return Double.compare(number(a.getTotal_price()), number(b.getTotal_price()));
		}
		// Start dates compare as text; String.valueOf turns a null date into "null" instead of
		// throwing.
		return String.valueOf(a.getStart_date()).compareTo(String.valueOf(b.getStart_date()));
	}

	/**
	 * An unparsable or null price counts as 0, so it sorts with free courses.
	 */
	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_course_more_back:
				finish();
				break;
			case R.id.ll_course_more_sort:
				showSortMenu();
				break;
			case R.id.ll_course_more_school:
				showSchoolMenu();
				break;
			default:
				break;
		}
	}

	private void showSortMenu() {
		View content = LayoutInflater.from(this).inflate(R.layout.popup_course_more_sort, null);
		content.findViewById(R.id.tv_course_more_sort_distance).setOnClickListener(new CourseMoreSortOrderOneListener(this));
		content.findViewById(R.id.tv_course_more_sort_price).setOnClickListener(new CourseMoreSortOrderTwoListener(this));
		content.findViewById(R.id.tv_course_more_sort_time).setOnClickListener(new CourseMoreSortOrderThreeListener(this));
		showMenu(content, sortView, sortArrowView);
	}

	private void showSchoolMenu() {
		View content = LayoutInflater.from(this).inflate(R.layout.popup_course_more_school, null);
		ListView left = (ListView) content.findViewById(R.id.lv_course_more_district);
		ListView right = (ListView) content.findViewById(R.id.lv_course_more_schools);
		left.setAdapter(leftAdapter);
		right.setAdapter(rightAdapter);
		left.setOnItemClickListener(new CourseMoreLeftItemClickListener(this));
		right.setOnItemClickListener(new CourseMoreRightItemClickListener(this, rightList));
		showMenu(content, schoolView, schoolArrowView);
	}

	private void showMenu(View content, TextView label, ImageView arrow) {
		// Focusable, with outside touches enabled and a background set, so touching outside or
		// pressing back closes the menu.
		popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(ContextUtils.getColor(R.color.white)));
		popup.setOutsideTouchable(true);
		popup.setTouchInterceptor(new CourseMoreTouchListener(this));
		popup.setOnDismissListener(new CourseMoreDismissListener(this));
		label.setTextColor(ContextUtils.getColor(R.color.app_gray_b));
		arrow.setImageResource(R.mipmap.nav_comments_btn_up);
		setFilterExpanded(true);
		// Both menus drop below sortLayout, so they open in the same place.
		popup.showAsDropDown(sortLayout);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header row takes position 0.
		CourseListResult.Course course = courses.get(position - 1);
		// ctype "1" opens the experience course page; any other value opens the formal course
		// page.
		Intent intent = new Intent(this, "1".equals(course.getCtype()) ? ExperienceCourseDetailActivity.class
				: FormalCourseDetailActivity.class);
		intent.putExtra("course_id", course.getId());
		startActivity(intent);
	}
}
