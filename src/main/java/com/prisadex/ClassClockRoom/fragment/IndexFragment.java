/*
 * Shows the home screen as one list: a placeholder recommend row, a flagship title row, then the
 * flagship entries. loadData requests the index the first time and rebuilds from IndexCacheUtils
 * afterwards. It also installs pull-down refresh and scroll and touch listeners that fade in the
 * title bar background as the list scrolls. requestData checks the network, shows the loading
 * animation until a reply has been handled, and posts. handleResponse parses the reply, saves it
 * to the cache and calls bindResult, which sorts recommendations, rebuilds itemList and sets a new
 * adapter. The static firstRecommendId receives the top-sorted recommendation's id.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.PersonalCenterActivity;
import com.prisadex.ClassClockRoom.act.search.SearchActivity;
import com.prisadex.ClassClockRoom.adapter.IndexTypeAdapter;
import com.prisadex.ClassClockRoom.bean.IndexResult;
import com.prisadex.ClassClockRoom.bean.IndexResult.ObjEntity.FlagshipEntity;
import com.prisadex.ClassClockRoom.bean.IndexResult.ObjEntity.RecommendEntity;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首页Fragment
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Static, so its value is shared by all instances; it is written only in sortRecommendList and
	 * keeps its old value when the list is empty.
	 */
	public static String firstRecommendId;
	PullToRefreshListView listView;
	RelativeLayout errorLayout;
	RelativeLayout emptyLayout;
	TextView searchView;
	private Button refreshButton;
	private Button retryButton;
	LinearLayout loadingLayout;

	private IndexTypeAdapter adapter;
	private List<RecommendEntity> recommendList;
	private List<FlagshipEntity> flagshipList;
	/**
	 * Mixed row types: index 0 is an empty RecommendEntity, index 1 is the flagship title String,
	 * and flagship entries follow.
	 */
	private List<Object> itemList;

	View statusBarBackground;
	FrameLayout titleLayout;

	/**
	 * Set only in handleResponse and never reset; until then each request starts the loading
	 * animation, including a request that follows a failure.
	 */
	private boolean firstLoadDone;
	/**
	 * Set on a code-0 reply; once true, loadData reads the cache instead of sending a request.
	 */
	private boolean dataLoaded;

	ImageView headerImage;

	RelativeLayout headerLayout;
	AnimationDrawable loadingAnimation;
	private LinearLayout avatarLayout;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_index;
	}

	@Override
	protected void initViews() {

		avatarLayout = (LinearLayout) rootView.findViewById(R.id.layout_index_avatar);
		statusBarBackground = rootView.findViewById(R.id.view_ab_status_bar_bg);
		headerImage = (ImageView) rootView.findViewById(R.id.imgView_index_header_img);
		titleLayout = (FrameLayout) rootView.findViewById(R.id.layout_index_title);

		headerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_index_title_title);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_recommend_list);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.layout_error);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_empty);
		refreshButton = (Button) rootView.findViewById(R.id.btn_base_error_refresh);
		retryButton = (Button) rootView.findViewById(R.id.txtview_experience_class_item_head_refresh);
		searchView = (TextView) rootView.findViewById(R.id.txtview_title_search);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_base_loading);

		ImageView loadingView = (ImageView) rootView.findViewById(R.id.imgView_base_loading_anim);
		// The image's drawable must be an AnimationDrawable or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingView.getDrawable();

		titleLayout.setBackgroundColor(ContextUtils.getColor(R.color.red));
		// mutate keeps the alpha change from reaching other drawables that share this background's
		// state; the bar starts fully transparent.
		titleLayout.getBackground().mutate().setAlpha(0);

		statusBarBackground.setBackgroundColor(ContextUtils.getColor(R.color.app_title_bg));
		// The status bar background also starts transparent, and no code here changes its alpha
		// again.
		statusBarBackground.getBackground().mutate().setAlpha(0);

	}

	@Override
	protected void loadData() {
		if (!dataLoaded) {
			requestData();
		} else {
			// A null cache sends no request and leaves the list as it was.
			IndexResult.ObjEntity cache = com.prisadex.ClassClockRoom.util.IndexCacheUtils.getIndexData();
			if (cache != null) {
				bindResult(cache);
			}
		}

		// The listeners below are set again on each loadData call and replace the earlier ones.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestData();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int t;
				// Once the first row has scrolled out of view the title is fully opaque, as after a
				// scroll of the whole list height. Otherwise the scroll distance is the negated top
				// of the first visible child.
				if (firstVisibleItem >= 1) {
					t = view.getHeight();
				} else {
					final View c = view.getChildAt(0);
					if (c == null)
						return;
					t = -c.getTop();
				}
				// The fade distance is the list height minus 83dp minus 20px: at 1000px height and
				// density 2, s = 1000 - 166 - 20 = 814, so t = 407 gives alpha 127.
				int s = view.getHeight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48 + 35,
						view.getResources().getDisplayMetrics()) - 20;
				int percent = t * 255 / s;
				// Values at or above 255 are clamped; t equal to the full height gives 313 in the
				// example above, which becomes 255.
				if (percent >= 255) {
					titleLayout.getBackground().mutate().setAlpha(255);
				} else {
					titleLayout.getBackground().mutate().setAlpha(percent);
				}
			}
		});
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Repeats the scroll calculation using the outer view's height. Returning false
				// lets the touch still reach the list.
				int t;
				if (listView.getRefreshableView().getFirstVisiblePosition() >= 1) {
					t = listView.getHeight();
				} else {
					final View c = listView.getRefreshableView().getChildAt(0);
					if (c == null)
						return false;
					t = -c.getTop();
				}
				int s = listView.getHeight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48 + 35,
						listView.getResources().getDisplayMetrics()) - 20;
				int percent = t * 255 / s;
				if (percent >= 255) {
					titleLayout.getBackground().mutate().setAlpha(255);
				} else {
					titleLayout.getBackground().mutate().setAlpha(percent);
				}
				return false;
			}
		});
	}

	@Override
	public void bindEvents() {
		super.bindEvents();
		avatarLayout.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		searchView.setOnClickListener(this);
	}

	/**
	 * 请求数据
	 */
	final void requestData() {

		// When offline, the error layout is shown and the method returns before building a
		// request, so the animation never starts.
		if (NetworkUtils.isNetworkConnected(ContextUtils.getAppContext())) {
			listView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			if (!firstLoadDone) {
				loadingAnimation.start();
				loadingLayout.setVisibility(View.VISIBLE);
			}
		} else {
			listView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			return;
		}

		HttpUtils httpUtils = new HttpUtils();

		RequestParams params = new RequestParams();
		// 经纬度
		if (StringUtil.isNotEmpty(ContextUtils.getLatitudeText()) && StringUtil.isNotEmpty(ContextUtils.getLongitudeText())) {
			params.addBodyParameter("lat", ContextUtils.getLatitudeText());
			params.addBodyParameter("lng", ContextUtils.getLongitudeText());
		}
		params.addBodyParameter("is_ios", "0");

		// is_test=1 is sent only when serverType is 1 or 2.
		switch (BaseApplication.serverType) {
		case 1:
		case 2:
			params.addBodyParameter("is_test", "1");
			break;
		default:
			break;
		}
		httpUtils.send(HttpMethod.POST, ApiUrls.INDEX, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				handleResponse(info);
				// On success the refresh indicator is completed only after handleResponse has
				// updated the views.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				// 服务器异常
				if (!firstLoadDone) {
					loadingAnimation.stop();
					loadingLayout.setVisibility(View.GONE);
				}
				listView.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				listView.onRefreshComplete();
			}
		});
	}

	/**
	 * 解析响应请求
	 * 
	 * @param info
	 */
	private void handleResponse(String info) {
		IndexResult result = com.prisadex.ClassClockRoom.util.JsonUtil.fromJson(info, IndexResult.class);
		// An unreadable reply shows the empty page, and the first load's animation stops below.
		if (result == null) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}
		// A null result maps to -1 and takes the else branch, so result is dereferenced only when
		// the code is 0.
		int code = result == null ? -1 : result.getCode();
		if (code == 0) {
			dataLoaded = true;
			listView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			if (recommendList == null) {
				recommendList = new ArrayList<>();
			} else {
				recommendList.clear();
			}
			if (flagshipList == null) {
				flagshipList = new ArrayList<>();
			} else {
				flagshipList.clear();
			}

			// A code-0 reply with no obj writes no cache and leaves the previous adapter in place.
			if (result.getObj() != null) {
				com.prisadex.ClassClockRoom.util.IndexCacheUtils.saveIndexData(result.getObj());
				// 绑定结果
				bindResult(result.getObj());
			}
		} else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}
		// Runs for every parsed outcome, so the first reply of any kind ends the initial loading
		// state.
		if (!firstLoadDone) {
			loadingAnimation.stop();
			loadingLayout.setVisibility(View.GONE);
			firstLoadDone = true;
		}
	}

	private void bindResult(IndexResult.ObjEntity cache) {
		// Both lists are taken from the given object, and the recommend list is sorted in place.
		// getFlagship must not return null, or addAll throws.
		recommendList = cache.getRecommend();
		sortRecommendList(recommendList);
		flagshipList = cache.getFlagship();
		if (itemList == null) {
			itemList = new ArrayList<>();
		} else {
			itemList.clear();
		}
		// recommendList goes to the adapter separately; row 0 only holds an empty RecommendEntity.
		itemList.add(new RecommendEntity());
		itemList.add(ContextUtils.getString(R.string.flagship_classes));
		itemList.addAll(flagshipList);
		// Each bind creates a new adapter rather than notifying the old one.
		adapter = new IndexTypeAdapter(itemList, recommendList, listView);
		listView.setAdapter(adapter);
	}

	private void sortRecommendList(List<RecommendEntity> recommendList) {
		// Sorts by sort value, largest first; a pair containing a null compares as equal.
		Collections.sort(recommendList, new Comparator<RecommendEntity>() {
			// 按照sort进行倒序排列
			public int compare(RecommendEntity node1, RecommendEntity node2) {
				if (node1 != null && node2 != null) {
					if (node1.getSort() > node2.getSort())
						return -1;
					else if (node1.getSort() < node2.getSort())
						return 1;
					else
						return 0;
				}
				return 0;
			}
		});
		// Runs after sorting, so it holds the id of the entry with the largest sort value; sorts
		// 3, 9, 5 give the id of the 9. The first element must not be null.
		if (!recommendList.isEmpty()) {
			firstRecommendId = recommendList.get(0).getId();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both retry buttons call requestData directly, which checks the network again.
		case R.id.txtview_experience_class_item_head_refresh:
		case R.id.btn_base_error_refresh:
			requestData();
			break;
		// The avatar opens PersonalCenterActivity with request code 1000, and the search field
		// opens SearchActivity.
		case R.id.layout_index_avatar:
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_189");
			Intent intent = new Intent(ContextUtils.getAppContext(), PersonalCenterActivity.class);
			startActivityForResult(intent, 1000);
			break;
		case R.id.txtview_title_search:
			MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_191");
			startActivity(new Intent(ContextUtils.getAppContext(), SearchActivity.class));
			break;
		default:
			break;
		}
	}
}
