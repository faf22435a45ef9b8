/*
 * Lists stores from the school API in pages of PAGE_SIZE and lets the user narrow them by
 * district. initViews sets up the pull-to-refresh list and asks once for the districts, which
 * handleStoreResult turns into the filter's choices. loadData asks for page number page in
 * districtId, and handleResponse merges the reply into stores. page, isRefresh and districtId are
 * the state shared by the refresh listener, the filter popup (through onIndexSelected) and the
 * callbacks, and onIndexSelected resets them before reloading.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.MoreStoreAdapter;
import com.prisadex.ClassClockRoom.bean.MoreStoreBean;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.listener.IndexListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.popup.FiltratePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * All stores, page by page, filtered by district.
 */
public class MoreStoreActivity extends BaseActivity implements View.OnClickListener, IndexListener,
		AdapterView.OnItemClickListener {

	/** Stores asked for per page. */
	static final int PAGE_SIZE = 10;

	private ImageView backButton;
	private TextView titleView;
	private ImageView filterButton;
	private View titleBar;
	/**
	 * Package-visible so the refresh listener can reach the list.
	 */
	PullToRefreshListView refreshListView;

	/**
	 * 1-based page number, sent as "page".
	 */
	int page = 1;
	/**
	 * When set, the next reply replaces the list even if page is above 1.
	 */
	boolean isRefresh;
	/** The chosen district's id; empty for all districts. */
	String districtId = "";

	private final List<Room> stores = new ArrayList<>();
	private MoreStoreAdapter adapter;
	private final List<SchoolLeft> districts = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_more_store;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_title);
		titleView = (TextView) findViewById(R.id.tv_title_center);
		filterButton = (ImageView) findViewById(R.id.iv_filtrate);
		titleBar = findViewById(R.id.more_store_title_bar);
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_more_store);
		titleView.setText(R.string.more_store_title);

		adapter = new MoreStoreAdapter(this, stores, R.layout.item_more_store);
		refreshListView.setAdapter(adapter);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new MoreStoreRefreshListener(this));
		refreshListView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);

		// The districts for the filter are asked for once.
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "school_district");
		new HttpUtils().send(HttpMethod.POST, ApiUrls.SCHOOL_API_URL, params, new MoreStoreDataCallback(this));
	}

	/**
	 * Asks for the current page of stores in the chosen district.
	 */
	@Override
	protected void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "school_list");
		params.addBodyParameter("page", String.valueOf(page));
		params.addBodyParameter("rows", String.valueOf(PAGE_SIZE));
		// An empty districtId is sent as is; the "all districts" entry carries that same empty id.
		params.addBodyParameter("dist_id", districtId);
		new HttpUtils().send(HttpMethod.POST, ApiUrls.SCHOOL_API_URL, params, new MoreStoreLoadCallback(this));
	}

	/** A page of stores: page 1 replaces the list, later pages are added to it. */
	void handleResponse(String result) {
		MoreStoreBean bean = JsonUtil.fromJson(result, MoreStoreBean.class);
		// A null parse shows the generic failure text, and a bad code or missing data shows the
		// server's message; in both cases the list stays as it was.
		if (bean == null || !"1".equals(bean.getCode()) || bean.getData() == null) {
			ContextUtils.showToast(bean == null ? ContextUtils.getString(R.string.request_failed) : bean.getMsg());
			return;
		}
		// Page 1 or a refresh drops the old rows before adding. For example, after a district
		// change, page 1 of the new district replaces every row.
		if (isRefresh || page == 1) {
			stores.clear();
		}
		stores.addAll(bean.getData());
		adapter.notifyDataSetChanged();
		// A short page is the last one: pulling up is switched off until the next pull-down.
		if (bean.getData().size() < PAGE_SIZE) {
			refreshListView.setMode(Mode.PULL_FROM_START);
			// The "no more" toast is kept for later pages, so a first page of, say, 4 stores shows
			// no message.
			if (page > 1) {
				ContextUtils.showToast(R.string.more_store_no_more);
			}
		}
	}

	/** The districts of the filter; the first choice, all districts, starts chosen. */
	void handleStoreResult(String result) {
		MoreStoreBean bean = JsonUtil.fromJson(result, MoreStoreBean.class);
		if (bean == null || !"1".equals(bean.getCode()) || bean.getDistrict() == null) {
			return;
		}
		// Cleared so a repeated reply does not duplicate entries. Index 0 is the synthetic "all"
		// entry, which keeps popup index i equal to districts.get(i).
		districts.clear();
		SchoolLeft all = new SchoolLeft();
		all.setId("");
		all.setDist_name(ContextUtils.getString(R.string.more_store_all_district));
		all.setFlag(true);
		districts.add(all);
		districts.addAll(bean.getDistrict());
	}

	@Override
	public void onIndexSelected(int index) {
		// Starts again from page 1 of the new district and turns pulling up back on, since a short
		// page in the old district may have switched it off.
		districtId = districts.get(index).getId();
		page = 1;
		isRefresh = true;
		refreshListView.setMode(Mode.BOTH);
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list's header row.
		Room store = stores.get(position - 1);
		Intent intent = new Intent(this, SingleStoreActivity.class);
		intent.putExtra("sid", store.getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
			finish();
			break;
		case R.id.iv_filtrate:
			// Taps are ignored until the district reply has filled the list.
			if (districts.isEmpty()) {
				return;
			}
			filterButton.setImageResource(R.drawable.img_filtrate_selected);
			new FiltratePopup(this, districts, this, filterButton).showAsDropDown(titleBar);
			break;
		default:
			break;
		}
	}
}
