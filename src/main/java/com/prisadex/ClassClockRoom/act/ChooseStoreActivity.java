/*
 * Lists the stores the server returns for the choose_school action and returns the tapped one to
 * the caller. The incoming "sid" goes to the adapter together with the same list object that
 * handleStoreResult later fills.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.ChooseStoreAdapter;
import com.prisadex.ClassClockRoom.bean.ChooseStoreBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a store: returns resultCode 4 with the chosen store (ChooseStoreBean.DataEntity) in "sid".
 */
public class ChooseStoreActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Used as the result code in place of RESULT_OK, so the caller must compare against 4.
	 */
	static final int RESULT_STORE_CHOSEN = 4;

	private ImageView backButton;
	private TextView titleView;
	private ListView listView;

	/** The store chosen before, marked in the list. */
	private String sid;
	private final List<ChooseStoreBean.DataEntity> stores = new ArrayList<>();
	private ChooseStoreAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_choose_store;
	}

	@Override
	public void readIntentExtras() {
		// This has to run before initViews, which hands sid to the adapter.
		sid = getIntent().getStringExtra("sid");
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_title);
		titleView = (TextView) findViewById(R.id.tv_title_center);
		listView = (ListView) findViewById(R.id.lv_choose_store);
		titleView.setText(R.string.choose_store_title);
		adapter = new ChooseStoreAdapter(this, stores, R.layout.item_choose_store, sid);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "choose_school");
		// The request carries only the action; the reply goes to ChooseStoreLoadCallback, which
		// holds this activity.
		new HttpUtils().send(HttpMethod.POST, ApiUrls.SCHOOL_API_URL, params, new ChooseStoreLoadCallback(this));
	}

	void handleStoreResult(String result) {
		ChooseStoreBean bean = JsonUtil.fromJson(result, ChooseStoreBean.class);
		// A null bean gets the generic request_failed toast. A bean whose code is not "1", or that
		// has no data, shows the server's own message.
		if (bean == null) {
			ContextUtils.showToast(R.string.request_failed);
			return;
		}
		if (!"1".equals(bean.getCode()) || bean.getData() == null) {
			ContextUtils.showToast(bean.getMsg());
			return;
		}
		// The list given to the adapter is refilled in place, and notifyDataSetChanged then
		// redraws the rows.
		stores.clear();
		stores.addAll(bean.getData());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position is used directly as an index into stores, and the whole DataEntity goes under
		// "sid", not just its id.
		data.putExtra("sid", stores.get(position));
		setResult(RESULT_STORE_CHOSEN, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_title) {
			finish();
		}
	}
}
