/*
 * Works out a page address and title from the launching intent, then shows the page in a WebView
 * or in a no-network panel. BaseActivity's onCreate runs initIntent before getTitleText and
 * initView. So url and title are already set when the title bar is filled and when the first load
 * starts. The reload button calls load again with the same url.
 */
package com.prisadex.ClassClockRoom.act.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.web.CustomWebViewClient;

/**
 * Shows a web page: the page whose address the caller gives, or for types 1 (a teacher's page),
 * 3 (the coupon rules) and 22 (the top-up help) the server's page of that type. The title is
 * the caller's param_string_title, or the type's own title.
 */
public class Common_Show_WebPage_Activity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private View noNetworkLayout;
	private String url;
	private String title;

	@Override
	public int getLayoutId() {
		return R.layout.activity_common_show_webpage;
	}

	@Override
	public void initIntent() {
		Intent intent = getIntent();
		// The type extra defaults to 0. Type 0 goes to the default branch, which keeps the
		// caller's content_url unchanged.
		int type = intent.getIntExtra(ContextUtils.getString(R.string.intent_extra_key_webpage_urlstring), 0);
		url = intent.getStringExtra(ContextUtils.getString(R.string.content_url));
		title = intent.getStringExtra("param_string_title");
		switch (type) {
			case 1:
				// Type 1 replaces any given content_url. Unlike types 3 and 22, it sets no
				// fallback title, so the title stays the caller's, or empty.
				url = ApiUrls.H5_HOST + "/teacher?id="
						+ StringUtil.emptyIfBlank(intent.getStringExtra(ContextUtils.getString(R.string.string_teacher)));
				break;
			case 3:
				url = ApiUrls.H5_HOST + "/coupons/rules";
				// Only a missing caller title is replaced, so a caller's param_string_title always
				// wins.
				if (title == null) {
					title = getString(R.string.webpage_title_coupon_rules);
				}
				break;
			case 22:
				url = ApiUrls.H5_HOST + "/prepaid/help";
				if (title == null) {
					title = getString(R.string.webpage_title_prepaid_help);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public String getTitleText() {
		// Returning an empty string instead of null stops BaseActivity.showTitle from falling
		// through to getPageTitle and getPageName. The screen then gets an empty title.
		return title != null ? title : "";
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.webview);
		noNetworkLayout = findViewById(R.id.rl_no_network);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("GBK");
		webView.setWebViewClient(new CustomWebViewClient());
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_reload).setOnClickListener(this);
		load();
	}

	private void load() {
		// Loading needs both a connection and a non-empty url. If either is missing, the
		// no-network panel shows, so a missing address looks the same as no connection.
		if (NetworkUtils.isNetworkConnected(this) && StringUtil.isNotEmpty(url)) {
			noNetworkLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(url);
		} else {
			noNetworkLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.bt_reload:
				load();
				break;
			default:
				break;
		}
	}
}
