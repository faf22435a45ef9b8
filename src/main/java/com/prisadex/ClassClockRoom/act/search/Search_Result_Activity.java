/*
 * Shows search results as a server web page in a WebView. The URL is built from
 * ApiUrls.SEARCH_URL, the keyword, the "flag" extra ("all" or "teacher") as the search type, and
 * the longitude and latitude known when the screen opened. Searching again from this screen's own
 * input rebuilds the URL and reloads the page in place. Before the first load and on retry, a
 * connectivity check decides whether the WebView or the no-network layout is shown, and a touch
 * outside the focused input hides the keyboard.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.account.location.LocationHelper;
import com.prisadex.ClassClockRoom.util.InputUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.web.CustomWebViewClient;

public class Search_Result_Activity extends BaseActivity implements TextWatcher, View.OnClickListener,
		TextView.OnEditorActionListener {

	private String keyword = "";
	private WebView webView;
	private TextView homeButton;
	private ImageView backButton,clearButton;
	private EditText keywordInput;
	private WebSettings webSettings;
	private String searchType;
	/**
	 * The URL that retry reloads; replaced on each search from the input.
	 */
	private String searchUrl;
	private RelativeLayout noNetworkLayout;
	private Button retryButton;
	private View tipView;
	/**
	 * Empty strings when no location is known, so the lng and lat parameters are sent empty.
	 */
	private String longitude, latitude;

	@Override
	public int getLayoutId() {
		return R.layout.activity_search_result;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initViews() {
		// Location is read once here, so later searches from this screen reuse the same
		// coordinates.
		BDLocation loc = LocationHelper.getInstance().getLocation();
		if (loc != null) {
			longitude = "" + loc.getLongitude();
			latitude = "" + loc.getLatitude();
		} else {
			longitude = "";
			latitude = "";
		}

		tipView = findViewById(R.id.layout_tip);
		tipView.setOnClickListener(this);
		
		clearButton= (ImageView) findViewById(R.id.iv_search_cancel);
		clearButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		keywordInput = (EditText) findViewById(R.id.et_search_result);
		keywordInput.setOnEditorActionListener(this);
		keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		keywordInput.addTextChangedListener(this);
		keywordInput.setOnClickListener(this);
		homeButton = (TextView) findViewById(R.id.tv_home);
		homeButton.setOnClickListener(this);

		noNetworkLayout = (RelativeLayout) findViewById(R.id.layout_no_network);
		retryButton = (Button) findViewById(R.id.btn_retry);
		retryButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("GBK");
		CustomWebViewClient cwvc = new CustomWebViewClient();
		webView.setWebViewClient(cwvc);
		searchType = getIntent().getStringExtra("flag");
		if ("all".equals(searchType)) {
			try {
				keyword = getIntent().getStringExtra("keyword");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Uri.encode percent-encodes the keyword, so spaces or & in it cannot break the query
			// string.
			searchUrl = ApiUrls.SEARCH_URL + "keyword=" + Uri.encode(keyword) + "&type=all&lng=" + longitude + "&lat=" + latitude;
		} else if ("teacher".equals(searchType)) {
			// Teacher mode opens with an empty keyword, and keyword stays "" so the input starts
			// empty.
			searchUrl = ApiUrls.SEARCH_URL + "keyword=" + "" + "&type=teacher&lng=" + longitude + "&lat=" + latitude;
		}
		// The text watcher is already attached, so this also sets the clear icon's visibility
		// through onTextChanged.
		keywordInput.setText(keyword);
		if (NetworkUtils.isNetworkConnected(Search_Result_Activity.this)) {
			noNetworkLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(searchUrl);
		} else {
			webView.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public String getTitleText() {

		return getString(R.string.search_result_title);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result;
		// Down events first hide the keyboard when they land outside the focused EditText, then go
		// through the normal dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
				}
			}
			// 必须调用，否则无法响应点击事件
			result = super.dispatchTouchEvent(ev);
		} else {

			// Other events follow the framework's own order: the window's views first, then
			// onTouchEvent if none of them consumed the event.
			result = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}

		return result;
	}

	/**
	 * True only when v is an EditText and the touch lies outside its rectangle in the window.
	 * Example: with left 40, top 100, width 600 and height 80, a touch at (700, 120) fails x < 640
	 * and counts as outside. The bounds are strict, so a touch exactly on the border also counts
	 * as outside.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent ev) {

		boolean result = false;
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if (!((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top) && (ev.getY() < bottom))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search_cancel:
			keywordInput.setText("");
			clearButton.setVisibility(View.GONE);
			break;
		case R.id.iv_back://返回  
			InputUtil.hideKeyboardFrom(this, keywordInput);
			finish();
			overridePendingTransition(R.anim.push_left_out, R.anim.push_right_out);
			break;
		case R.id.tv_home://返回首页
			InputUtil.hideKeyboardFrom(this, keywordInput);
			keywordInput.clearFocus();
			Intent it = new Intent(this, MainActivity.class);
			// CLEAR_TOP returns to an existing MainActivity and closes the activities above it
			// instead of stacking a new copy.
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			finish();
			overridePendingTransition(R.anim.push_left_out, R.anim.push_right_out);
			break;
		case R.id.btn_retry:
			// Reloads the same searchUrl once the network is back; otherwise keeps the no-network
			// layout up.
			if(NetworkUtils.isNetworkConnected(this)){
				noNetworkLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(searchUrl);
			}else {
				webView.setVisibility(View.GONE);
				noNetworkLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layout_tip:
			tipView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The keyboard is hidden and focus cleared even when the input is empty, and the
			// search key is consumed either way.
			InputUtil.hideKeyboardFrom(this, keywordInput);
			String keyword = keywordInput.getText().toString();
			if (!keyword.equals("")) {
				if ("all".equals(searchType)) {
					// The new URL replaces searchUrl, so a later retry reloads this search rather
					// than the first one.
					searchUrl = ApiUrls.SEARCH_URL + "keyword=" + Uri.encode(keyword) + "&type=all&lng=" + longitude + "&lat=" + latitude;
				} else if ("teacher".equals(searchType)) {
					searchUrl = ApiUrls.SEARCH_URL + "keyword=" + Uri.encode(keyword) + "&type=teacher&lng=" + longitude + "&lat=" + latitude;
				}
				webView.loadUrl(searchUrl);
			}
			keywordInput.clearFocus();
			result = true;
		}

		return result;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// The clear icon shows only while the input has text.
		if (s.length() == 0) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
