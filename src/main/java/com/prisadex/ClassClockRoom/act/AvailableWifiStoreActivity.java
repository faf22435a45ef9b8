/*
 * Lists stores that offer Wi-Fi. When the device is online it shows the list, hides the failure
 * panel and posts action "wifi_school" to the Wi-Fi school URL. When offline it shows the failure
 * panel instead. The request callback hands the reply to handleWifiResult, which fills the list
 * through AvailableWifiStoreAdapter. The retry button repeats the connectivity check and load, and
 * back finishes the screen.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.AvailableWifiStoreAdapter;
import com.prisadex.ClassClockRoom.bean.WifiStoreResult;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * 可用WiFi门店列表
 */
public class AvailableWifiStoreActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.title)
	private TextView titleView;

	@ViewInject(R.id.back_rl)
	private RelativeLayout backButton;

	@ViewInject(R.id.lv_store)
	private ListView wifiList;

	@ViewInject(R.id.rl_load_fail)
	private RelativeLayout emptyView;

	@ViewInject(R.id.btn_retry)
	private Button retryButton;

	// Entry point for the store list request callback
	static void onWifiStoreResponse(AvailableWifiStoreActivity activity, String responseInfo) {
		// Static access lets the request callback reach the private result handler.
		activity.handleWifiResult(responseInfo);
	}

	@Override
	protected void setupTitle() {
		titleView.setText(R.string.valid_hotspot);
	}

	@Override
	public void bindListeners() {
		retryButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The list is made visible before the request starts, so it stays empty until a successful
		// reply sets an adapter.
		if (NetworkUtils.isNetworkConnected(this)) {
			wifiList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			loadWifiStores();
		} else {
			wifiList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取可用WiFi机构
	 */
	private void loadWifiStores() {
		LoadingDialog.getInstance().show();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "wifi_school");
		httpUtils.send(HttpMethod.POST, ApiUrls.wifiSchoolUrl, params, new WifiStoreCallback(this));
	}

	private void handleWifiResult(String responseInfo) {
		WifiStoreResult wifiResult = JsonUtil.fromJson(responseInfo, WifiStoreResult.class);
		// The code is compared as the string "1". On a failed parse or any other code, the list
		// keeps its previous adapter (none on first load) and the failure panel stays hidden.
		if (wifiResult != null && "1".equals(wifiResult.getCode())) {
			List<WifiStoreResult.DataEntity> dataEntities = wifiResult.getData();
			AvailableWifiStoreAdapter adapter = new AvailableWifiStoreAdapter(
					this, dataEntities, R.layout.item_wifi_store);
			wifiList.setAdapter(adapter);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_available_wifi_store;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_retry:
				// Retry repeats the same check as initData, so a device that has reconnected loads
				// the list, while one still offline keeps the failure panel.
				if (NetworkUtils.isNetworkConnected(this)) {
					emptyView.setVisibility(View.GONE);
					wifiList.setVisibility(View.VISIBLE);
					loadWifiStores();
				} else {
					emptyView.setVisibility(View.VISIBLE);
					wifiList.setVisibility(View.GONE);
				}
				break;
			case R.id.back_rl:
				finish();
				break;
		}
	}
}
