/*
 * Shows the user's coupon list as a web page in an embedded WebView, with the user id appended to
 * the list URL. initView configures the WebView and reads the user id. loadData and the retry
 * button both choose between the web page and a no-network panel based on the current connection.
 * A header row opens a separate web page activity, and the back button hides the keyboard before
 * closing.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.act.common.Common_Show_WebPage_Activity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.web.CustomWebViewClient;

/**
 * 我的优惠券页面
 */
public class PersonalCenter_CouponListActivity extends BaseActivity
		implements OnClickListener {

	@ViewInject(R.id.common_headerback)
	private RelativeLayout backLayout;
	@ViewInject(R.id.common_headertitle)
	private TextView titleView;

	@ViewInject(R.id.couponlayout)
	private RelativeLayout couponLayout;
	@ViewInject(R.id.iconView)
	private ImageView iconView;

	@ViewInject(R.id.webView)
	private WebView webView;

	// 无网络页面
	@ViewInject(R.id.ll_common_nonetwork)
	private RelativeLayout noNetworkLayout;
	@ViewInject(R.id.btn_common_nonetwork_retry)
	private Button retryButton;

	private String userId;

	/**
	 * Kept after initView enables JavaScript and sets GBK as the default text encoding.
	 */
	private WebSettings webSettings;

	@Override
	public int getLayoutId() {
		return R.layout.personalcenter_couponlistactivity;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		titleView.setText(getResources().getString(
				R.string.personalcenter_couponlist));
		iconView.setImageResource(R.drawable.history_coupon_icon);

		userId = PrefsUtil.getString(ContextUtils.getAppContext(),
				ContextUtils.getString(R.string.LOCALKEY_USERID),
				"-1");

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setDefaultTextEncodingName("GBK");
		CustomWebViewClient webViewClient = new CustomWebViewClient();
		// Installs CustomWebViewClient to receive the WebView's page callbacks.
		webView.setWebViewClient(webViewClient);

		backLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		// Relies on userId from initView; the URL is COUPON_LIST_URL followed directly by "uid="
		// and the id.
		if (NetworkUtils.isNetworkConnected(this)) {
			// 有网络

			noNetworkLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);

			webView.loadUrl(ApiUrls.COUPON_LIST_URL + "uid=" + userId);
		} else {
			// 无网络
			noNetworkLayout.setVisibility(View.VISIBLE);
			// Either branch leaves exactly one of the no-network panel and the WebView visible.
			webView.setVisibility(View.GONE);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_headerback:
			// Hides the keyboard through the back button's window token, which is the same window
			// as any focused field, then finishes.
			InputMethodManager im = (InputMethodManager) this

					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (im != null) {
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}

			finish();
			break;

		case R.id.couponlayout:
			Intent intent = new Intent(ContextUtils.getAppContext(),
					Common_Show_WebPage_Activity.class);
			// The value put under the web-page URL key is the integer 3, not a string.
			intent.putExtra(ContextUtils
					.getString(R.string.intent_extra_key_webpage_urlstring), 3);
			startActivity(intent);
			break;

		// Repeats loadData's check, so a retry reloads the page once the connection is back.
		case R.id.btn_common_nonetwork_retry:
			// 重试按钮
			if (NetworkUtils.isNetworkConnected(this)) {
				// 有网络

				noNetworkLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);

				webView.loadUrl(ApiUrls.COUPON_LIST_URL + "uid=" + userId);
			} else {
				// 无网络
				noNetworkLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);

			}
			break;

		default:
			break;
		}
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.page_title_personal_couponlist);
	}
}
