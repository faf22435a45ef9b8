/*
 * Splash screen whose onCreate starts the app's services in a fixed order: location, the analytics
 * start event, push, global flags, then a server URL fetch. It finally stamps the current time as
 * the analytics tracker's last background time, and its view and data hooks do nothing.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.location.LocationHelper;
import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.instance.GlobalFlags;
import com.prisadex.ClassClockRoom.util.net.request.ServerRequest;

/**
 * @Class : SplashActivity 闪屏
 */
public class SplashActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.splash_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocationHelper.getInstance().init(getApplicationContext(), true);
		// The counter's app-start event, once per start, with the location just taken.
		AnalyticsTracker.getInstance().recordClientStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		GlobalFlags.init();
		// Set after GlobalFlags.init so this false is the value left in place.
		GlobalFlags.launchFlag = false;
		ServerRequest.instance().fetchServerUrl(true);
		AnalyticsTracker.getInstance().lastBackgroundTime = System.currentTimeMillis();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {

	}

	@Override
	public String getPageTitle() {
		return getString(R.string.yiju_app_name);
	}

}
