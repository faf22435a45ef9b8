/*
 * Shows a paged list of experience courses loaded by POST, with pull-down to reload page 1 and
 * pull-up to append the next page. initViews finds the views and installs the refresh listener.
 * That listener sets isFirstPage and page before each call to requestData. loadData checks the
 * network first. handleResponse parses each reply into experienceList, which the adapter reads in
 * place. The adapter and list footer are built on the first successful reply, and later replies
 * only notify the adapter. Tapping a row opens a detail screen chosen by the course's ctype.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.adapter.ExperienceAdapter;
import com.prisadex.ClassClockRoom.bean.ExperienceClassBean;
import com.prisadex.ClassClockRoom.bean.ExperienceDetial;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ExperienceClassFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Stays null until the first successful reply; handleResponse uses this to decide between
	 * building the adapter and notifying it.
	 */
	private ExperienceAdapter adapter;
	PullToRefreshListView refreshListView;
	RelativeLayout emptyLayout;
	private View footerEmptyView;
	/**
	 * Paging state shared by the refresh listener, requestData and both callbacks; page starts at
	 * 1, and two pull-ups in a row make it 3.
	 */
	boolean isFirstPage = true;
	int page = 1;
	/**
	 * Owned by this fragment and handed to the adapter once; handleResponse only clears and fills
	 * it, so the adapter always reads the same list.
	 */
	List<ExperienceDetial> experienceList = new ArrayList<ExperienceDetial>();
	ImageView courseImage;
	TextView courseTitle;
	TextView courseSubtitle;
	private RelativeLayout errorLayout;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_experience_class;
	}

	@Override
	protected void initViews() {
		ImageView searchView = (ImageView) rootView.findViewById(R.id.imgView_experience_class_search);
		TextView titleView = (TextView) rootView.findViewById(R.id.txtView_experience_class_title);
		RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_experience_class);

		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.listView_experience_class);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_error);

		Button refreshButton = (Button) rootView.findViewById(R.id.btn_base_error_refresh);
		courseImage = (ImageView) rootView.findViewById(R.id.imgview_experience_class_item_head_course_image);
		courseTitle = (TextView) rootView.findViewById(R.id.txtview_experience_class_item_head_course_title);
		courseSubtitle = (TextView) rootView.findViewById(R.id.txtview_experience_class_item_head_course_subtitle);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.layout_experience_error);
		Button retryButton = (Button) rootView.findViewById(R.id.txtview_experience_class_item_head_refresh);

		searchView.setImageResource(R.drawable.experience_actionbar_search);
		titleView.setText(ContextUtils.getString(R.string.experience_course));

		headerLayout.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		refreshListView.setOnItemClickListener(this);
		// 第一页加载数据后判断是否加入页脚
		footerEmptyView = View.inflate(ContextUtils.getAppContext(), R.layout.footer_empty, null);
		// Stays hidden until a reply has no rows; it is later wrapped in a FrameLayout footer, so
		// hiding it collapses its content while the footer row remains.
		footerEmptyView.setVisibility(View.GONE);
		// Both pull directions start enabled; handleResponse narrows this to PULL_FROM_START when
		// a later page comes back empty.
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			// 下拉刷新(page=1)
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 设置刷新标签
				isFirstPage = true;
				page = 1;
				requestData();
			}

			// 上拉加载更多(page+1)
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 设置刷新标签
				isFirstPage = false;
				// Incremented before the request; onFailure decrements it again, so page 2
				// becoming 3 and failing returns to 2 and the next pull-up asks for 3 again.
				page++;
				requestData();
			}

		});
	}

	@Override
	protected void loadData() {
		// When offline, no request is sent; the error layout stays up until its button calls
		// loadData again.
		if (NetworkUtils.isNetworkConnected(getActivity())) {
			emptyLayout.setVisibility(View.GONE);
			refreshListView.setVisibility(View.VISIBLE);
			requestData();
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			refreshListView.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求数据
	 */
	final void requestData() {
		// Dismissed in both callbacks; on success this happens only after handleResponse has
		// returned.
		LoadingDialog.getInstance().show(); // 显示对话框
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Each request asks for 5 rows of the current page.
		int pageSize = 5;
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("rows", pageSize + "");
		params.addBodyParameter("ad_type", 12 + "");
		String latitude = ContextUtils.getLatitudeText();
		String longitude = ContextUtils.getLongitudeText();
		// Latitude and longitude are each added on their own, and each only when it is non-empty.
		if (StringUtil.isNotEmpty(latitude))
			params.addBodyParameter("lat", latitude);
		if (StringUtil.isNotEmpty(longitude))
			params.addBodyParameter("lng", longitude);
		httpUtils.send(HttpMethod.POST, ApiUrls.EXPERIENCE_LIST, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 加载json解析
				String info = responseInfo.result;
				handleResponse(info);
				LoadingDialog.getInstance().dismiss();
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				// 服务器异常
				if (!isFirstPage)
					page--;
				errorLayout.setVisibility(View.VISIBLE);
				refreshListView.onRefreshComplete();
				LoadingDialog.getInstance().dismiss();
			}
		});

	}

	/**
	 * 解析响应请求
	 * 
	 * @param info
	 */
	private void handleResponse(String info) {
		// A null body, or a body that parses to null, leaves the list, the views and the refresh
		// indicator as they were.
		if (info != null) {
			ExperienceClassBean result = JsonUtil.fromJson(info, ExperienceClassBean.class);
			if (result != null) {
				// Only code 0 updates the list; any other code shows the error layout.
				if (result.getCode() == 0) {
					errorLayout.setVisibility(View.GONE);
					// This local shadows the field; the this. prefix below marks the field.
					List<ExperienceDetial> experienceList = result.getObj();
					if (experienceList != null && experienceList.size() > 0) {
						footerEmptyView.setVisibility(View.GONE);
						// A first page replaces the contents and later pages append: 5 rows, then
						// a pull-up returning 5 more, gives 10.
						if (isFirstPage)
							this.experienceList.clear();
						this.experienceList.addAll(experienceList);
						refreshListView.onRefreshComplete();
						// A pull-down with rows turns pull-up back on after an earlier empty page
						// turned it off.
						if (isFirstPage)
							refreshListView.setMode(Mode.BOTH);
					} else {
						// An empty page shows the footer; on a later page, pull-up is then
						// disabled, while an empty first page keeps the mode it had.
						footerEmptyView.setVisibility(View.VISIBLE);
						refreshListView.onRefreshComplete();
						// 如果不是首页
						if (!isFirstPage) {
							refreshListView.setMode(Mode.PULL_FROM_START);
						}
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					} else {
						// The footer is added to the inner ListView before the adapter is set on
						// the first build.
						ListView listView = refreshListView.getRefreshableView();
						FrameLayout footer = new FrameLayout(ContextUtils.getAppContext());
						footer.addView(footerEmptyView);
						listView.addFooterView(footer);
						// The selection-count callback does nothing here.
						adapter = new ExperienceAdapter(this.experienceList, new ExperienceAdapter.OnSelectItemCountChanged() {
							@Override
							public void changed(int selectedCount) {

							}
						});
						refreshListView.setAdapter(adapter);
					}
				} else {
					errorLayout.setVisibility(View.VISIBLE);
					refreshListView.onRefreshComplete();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header opens PersonalCenterActivity with request code 1000.
		case R.id.layout_experience_class:
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_012");
			Intent intent = new Intent(ContextUtils.getAppContext(), PersonalCenterActivity.class);
			startActivityForResult(intent, 1000);
			break;
		// Both retry buttons rerun loadData, which checks the network again and requests the
		// current page.
		case R.id.btn_base_error_refresh:
			loadData();
			break;
		case R.id.txtview_experience_class_item_head_refresh:
			loadData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted down by one before indexing; with 5 courses, position 6 gives 5,
		// which is past the end, so the tap is ignored.
		if (position - 1 >= experienceList.size())
			return;
		MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_013");
		Intent intent = new Intent();
		// 根据课程类型选择详情页
		if (experienceList.get(position - 1).getCtype() == 1) {
			intent.setClass(getActivity(), ExperienceCourseDetailActivity.class);
		} else {
			intent.setClass(getActivity(), FormalCourseDetailActivity.class);
		}
		// The course id is passed as a string extra.
		intent.putExtra("course_id", experienceList.get(position - 1).getCid() + "");
		startActivity(intent);
	}
}
