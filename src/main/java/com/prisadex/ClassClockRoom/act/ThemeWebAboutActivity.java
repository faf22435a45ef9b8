/*
 * Shows a server web page chosen by urlType in a WebView, under a title bar that fades in as the
 * page scrolls. urlType 23 to 26 build their URLs from fixed endpoints plus the id, uid and
 * avatar; 27 takes a URL from the intent. Person and room pages (25, 26) query the user's like
 * state with loadAttention and toggle it with sendPraise, and both replies update ivLike. Taps
 * that ThemeWebViewClient reports inside the page open another instance of this screen or
 * SupplierDetailActivity. After a successful login, onActivityResult rebuilds the URL with the new
 * uid and reloads the page.
 */
package com.prisadex.ClassClockRoom.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.result.ThemeAttentionResult;
import com.prisadex.ClassClockRoom.control.share.ShareDialog;
import com.prisadex.ClassClockRoom.util.IndexCacheUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.web.ThemeWebViewClient;
import com.prisadex.ClassClockRoom.web.ThemeWebViewClient.OnMenuclick;
import com.prisadex.ClassClockRoom.widget.ObservableWebView;
import com.prisadex.ClassClockRoom.widget.ObservableWebView.OnScrollChangeListener;

public class ThemeWebAboutActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 标题
	 */
	RelativeLayout rlTitle;

	/**
	 * 返回键
	 */
	ImageView ivBack;

	/**
	 * 分享
	 */
	ImageView ivShare;

	/**
	 * 喜欢
	 */
	ImageView ivLike;
	/**
	 * 标题文字
	 */
	TextView tvTitle;

	/**
	 * 内容web视图
	 */
	ObservableWebView webView;

	/**
	 * 无网络提示
	 */
	RelativeLayout rlNoNetwork;

	/**
	 * 重新加载按钮
	 */
	private Button btReload;

	/**
	 * Its background is made transparent in initView; the scroll listener fades rlTitle and the
	 * divider, not this frame.
	 */
	FrameLayout flTitle;

	View vDivideLine;

	private WebSettings webSettings;

	/**
	 * "2" and "3" choose both the attention query type and the praise endpoint; any other value
	 * shows no like state and sends nothing.
	 */
	private String contentType;
	/**
	 * id
	 */
	private String themeId;

	private String title;

	/**
	 * Read from the intent under a key taken from a string resource. It selects the URL, the
	 * visible title-bar buttons and the share type.
	 */
	private int urlType;

	/* 跳往的url路径 */
	private String url;

	/**
	 * Empty when no user is logged in ("-1"), so the built URLs then carry an empty uid.
	 */
	private String uid;

	private String avatar;

	/**
	 * Set from the server by handleAttentionResult and flipped by handlePraiseResult; it decides
	 * whether the next tap sends "1" or "-1".
	 */
	boolean isLiked;

	/**
	 * Starts false, which gives the normal like icon; when true, handlePraiseResult uses the white
	 * one.
	 */
	boolean isIconWhite;

	/**
	 * Read again on every onResume, so the value is current when the user returns from the login
	 * screen.
	 */
	private boolean isLogin;

	/**
	 * "1" for contentType "2", "2" for contentType "3", and empty otherwise; loadAttention is
	 * called only when it is not empty.
	 */
	private String attentionType;

	@Override
	public void initIntent() {
		super.initIntent();
		Intent intent = getIntent();

		urlType = intent.getIntExtra(ContextUtils.getString(R.string.url_type), 0);
		contentType = intent.getStringExtra("contentType");
		themeId = intent.getStringExtra("id");
		title = intent.getStringExtra("title");

		uid = StringUtil.getUid().equals("-1") ? "" : StringUtil.getUid();
		avatar = StringUtil.getAvatar();

	}

	@Override
	protected void onResume() {
		super.onResume();
		isLogin = IndexCacheUtils.getBoolean(ContextUtils.getAppContext(), getResources()
				.getString(R.string.is_login), false);
	}

	@Override
	protected void initView() {

		rlTitle = (RelativeLayout) findViewById(R.id.rl_theme_about);
		ivBack = (ImageView) findViewById(R.id.iv_web_back);
		ivShare = (ImageView) findViewById(R.id.iv_web_share);
		ivLike = (ImageView) findViewById(R.id.iv_theme_about_like);
		tvTitle = (TextView) findViewById(R.id.tv_theme_about_content);
		webView = (ObservableWebView) findViewById(R.id.webview);
		rlNoNetwork = (RelativeLayout) findViewById(R.id.rl_no_network);
		btReload = (Button) findViewById(R.id.bt_reload);
		flTitle = (FrameLayout) findViewById(R.id.fl_title_about);
		vDivideLine = findViewById(R.id.iv_theme_about_like_divide_line);

		// 设置标题栏的背景图片
		rlTitle.setBackgroundResource(R.drawable.title_background);
		// 背景初始透明
		flTitle.setBackgroundColor(ContextUtils.getColor(R.color.transparent));
		// mutate() gives these views their own drawable state before the alpha is set to 0, so
		// other users of the same drawables are not changed.
		flTitle.getBackground().mutate().setAlpha(0);
		rlTitle.getBackground().mutate().setAlpha(0);
		tvTitle.setTextColor(Color.argb((int) 0, 51, 51, 51));
		vDivideLine.setBackgroundColor(ContextUtils
				.getColor(R.color.me_interested_app_shadow));
		vDivideLine.getBackground().mutate().setAlpha(0);
		// Person and room pages show the like and share buttons. Other types hide like (GONE) and
		// make share INVISIBLE, which keeps its space in the title bar.
		switch (urlType) {
		case 25:
		case 26:
			tvTitle.setVisibility(View.VISIBLE);
			ivLike.setVisibility(View.VISIBLE); // 喜欢
			ivShare.setVisibility(View.VISIBLE); // 分享
			attentionType = "";
			if ("2".equals(contentType)) {
				attentionType = "1";
			} else if ("3".equals(contentType)) {
				attentionType = "2";
			}
			// 加载喜欢信息
			if (StringUtil.isNotEmpty(attentionType)) {
				// The like state is requested here, before initData builds the URL; the query uses
				// only themeId, the type and the uid.
				loadAttention(attentionType);
			}
			break;
		default:
			if (urlType == 23) {
				tvTitle.setVisibility(View.VISIBLE);
			} else {
				tvTitle.setVisibility(View.GONE);
			}
			ivLike.setVisibility(View.GONE); // 喜欢
			ivShare.setVisibility(View.INVISIBLE); // 分享
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {

		switch (urlType) {
		// 往期主题的链接
		case 23:

			tvTitle.setText("往期主题");
			// When no user is logged in, uid is empty, so the URL ends in "?uid=".
			url = ApiUrls.PAST_THEME_URL
					+ "?uid=" + uid;
			break;

		case 24:
			url = ApiUrls.THEME_DETAIL_URL + "?id=" + themeId
					+ "&uid=" + uid;
			break;

		case 25:
			url = ApiUrls.PERSON_DETAIL_URL + "?id=" + themeId
					+ "&uid=" + uid + "&avatar=" + avatar;
			break;

		case 26:
			url = ApiUrls.ROOM_DETAIL_URL
					+ "?id=" + themeId + "&uid=" + uid + "&avatar=" + avatar;
			break;

		case 27:
			// Type 27 loads whatever URL the caller passed in the intent's url extra.
			url = getIntent().getStringExtra(ContextUtils.getString(R.string.url));
			break;
		}

		/************************************* 页面数据 *************************************/
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// GBK is used to decode only pages that do not declare their own encoding.
		webSettings.setDefaultTextEncodingName("GBK");
		ThemeWebViewClient themeWebViewClient = new ThemeWebViewClient();
		webView.setWebViewClient(themeWebViewClient);

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		themeWebViewClient.setWebView(webView);

		// These callbacks come from ThemeWebViewClient when links inside the page are tapped.
		themeWebViewClient.setOnMenuclick(new OnMenuclick() {

			@Override
			public void onTitleClick(String name, String url, String id) {
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v320_022");
				Intent intent = new Intent(ContextUtils.getAppContext(),
						ThemeWebAboutActivity.class);
				// The new screen is of type 23, so it shows the title text and hides the like
				// button.
				intent.putExtra(ContextUtils.getString(R.string.url_type), 23);
				intent.putExtra(ContextUtils.getString(R.string.url), url);
				startActivity(intent);
			}

			@Override
			public void onRoomSubjectDetailClick(String id, String title,
					String desc) {
			}

			@Override
			public void onRoomClick(String id, String name) {
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v320_006");
				// Only "id" is passed, so the supplier screen's position stays -1 and it returns
				// no result.
				Intent intent = new Intent(ContextUtils.getAppContext(), SupplierDetailActivity.class);
				intent.putExtra("id", id);
				startActivity(intent);
			}

			@Override
			public void onPersonClick(String id, String name) {
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v320_009");
				Intent intent = new Intent(ContextUtils.getAppContext(), ThemeWebAboutActivity.class);
				// contentType "2" makes the new screen query and send person likes (attention type
				// "1").
				intent.putExtra(ContextUtils.getString(R.string.url_type), 25);
				intent.putExtra("contentType", "2");
				intent.putExtra("id", id);
				intent.putExtra("title", name);
				startActivity(intent);
			}

			@Override
			public void onClassDetailClick(String id, String name) {
			}
		});

		// 网络可用的情况下显示webview
		if (NetworkUtils.isNetworkConnected(this)) {
			rlNoNetwork.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(url);
		} else {
			rlNoNetwork.setVisibility(View.VISIBLE);

			webView.setVisibility(View.GONE);
		}

	}

	@Override
	public void initListener() {
		super.initListener();
		ivBack.setOnClickListener(this);
		ivLike.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		btReload.setOnClickListener(this);

		webView.setOnScrollChangeListener(new OnScrollChangeListener() {
			@Override
			public void onScrollChanged(WebView webView, int l, int t, int oldl,
					int oldt) {
				float ratio;
				// The offset maps to a ratio: t = 102 gives 0.4 and an alpha of 102, and t = 255
				// falls to the last branch, giving 1.
				if (t <= 0) {
					ratio = 0;
				} else if (t > 0 && t < 255) {
					ratio = (float) t / 255;
				} else if (t > 255) {
					ratio = 1;
				} else {
					ratio = 1;
				}
				rlTitle.getBackground().mutate()
						.setAlpha((int) (255 * ratio));
				vDivideLine.getBackground().mutate()
						.setAlpha((int) (255 * ratio));
				// Above 255 the text colour is left as last set, which is full opacity once the
				// page has scrolled through 255.
				if (t <= 255) {
					tvTitle.setTextColor(Color.argb(
							(int) (255 * ratio), 51, 51, 51));
				}
			}
		});
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_theme_web_about;
	}

	/**
	 * 添加点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_web_back:
			onBackPressed();
			break;
		case R.id.iv_web_share:
			// 点击分享
			if (urlType == 26) {
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_008");
				ShareDialog.getInstance()
						.setShareType(9)
						.setRoomName(themeId).setRoomId(title).toggleDialog();
			} else if (urlType == 25) {
				MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_010");
				ShareDialog.getInstance()
						.setShareType(10)
						.setUserName(themeId).setUserId(title).toggleDialog();
			}
			break;
		case R.id.iv_theme_about_like:
			// 点击喜欢
			if (isLogin) {
				String praiseCount;
				if (isLiked) {
					// "-1" removes the current like and "1" adds one; the icon changes only after
					// the server replies.
					praiseCount = "-1";
				} else {
					praiseCount = "1";
				}
				if ("2".equals(contentType)) {
					MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_007");
					sendPraise(praiseCount, ApiUrls.CONTENT_PRAISE_URL);
				} else if ("3".equals(contentType)) {
					MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_009");
					sendPraise(praiseCount, ApiUrls.SUBJECT_PRAISE_URL);
				}
			} else {
				Intent intent = new Intent(ContextUtils.getAppContext(), LoginActivity.class);
				startActivityForResult(intent, 1000);
			}
			break;
		case R.id.bt_reload:
			if (NetworkUtils.isNetworkConnected(this)) {
				rlNoNetwork.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(url);
			} else {
				rlNoNetwork.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1000) {
			// Login has succeeded, so the raw uid is used here without the "-1" check made in
			// initIntent.
			uid = StringUtil.getUid();
			avatar = StringUtil.getAvatar();
			// Only types 24–26 carry uid or avatar; the URLs for types 23 and 27 are kept as they
			// are.
			switch (urlType) {
			case 24:
				url = ApiUrls.THEME_DETAIL_URL + "?id=" + themeId
						+ "&uid=" + uid;
				break;
			case 25:
				url = ApiUrls.PERSON_DETAIL_URL + "?id=" + themeId
						+ "&uid=" + uid + "&avatar=" + avatar;
				break;
			case 26:
				url = ApiUrls.ROOM_DETAIL_URL + "?id="
						+ themeId + "&uid=" + uid + "&avatar=" + avatar;
				break;
			default:
				break;
			}
			// Queries the like state again for the logged-in user before the page reloads.
			if (StringUtil.isNotEmpty(attentionType)) {
				loadAttention(attentionType);
			}
			webView.loadUrl(url);
		}
	}

	/**
	 * 查询个人是否喜欢详情页
	 * 
	 * @param action 查询类型
	 */
	private void loadAttention(String action) {
		HttpUtils htu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", themeId);
		params.addBodyParameter("type", action);
		// The stored uid is sent as is, so a logged-out user sends "-1" here.
		params.addBodyParameter("uid", StringUtil.getUid());
		htu.send(HttpRequest.HttpMethod.POST, ApiUrls.ATTENTION_URL,
				params, new RequestCallBack<String>() {

					// A failed query leaves isLiked false and the default icon.
					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						handleAttentionResult(arg0.result);
					}
				});
	}

	/**
	 * 处理服务返回值
	 * 
	 * @param result
	 */
	final void handleAttentionResult(String result) {
		ThemeAttentionResult attentionResult = JsonUtil.fromJson(result, ThemeAttentionResult.class);
		if (attentionResult != null) {
			// Code 0 means success and obj 1 means the user likes the page. Any other code leaves
			// isLiked and the icon unchanged.
			if (attentionResult.getCode() == 0) {
				if (attentionResult.getObj() == 1) {
					isLiked = true;
					ivLike.setImageResource(R.drawable.icon_interested);
				} else {
					this.isLiked = false;
					ivLike.setImageResource(R.drawable.icon_interest_normal);
				}
			}
		}
	}

	/**
	 * 执行点赞事件
	 * 
	 * @param praiseCount
	 * @param url
	 */
	private void sendPraise(String praiseCount, String url) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", themeId);
		params.addBodyParameter("praiseCount", praiseCount);
		params.addBodyParameter("uid", StringUtil.getUid());
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						handlePraiseResult(arg0.result);
					}
				});
	}

	/**
	 * 处理赞返回结果
	 * 
	 * @param result
	 */
	final void handlePraiseResult(String result) {
		ThemeAttentionResult praiseResult = JsonUtil.fromJson(result, ThemeAttentionResult.class);
		if (praiseResult != null) {
			if (praiseResult.getCode() == 0) {
				// The reply is not read for the new state; the local flag is flipped, so it stays
				// right only while it matched the server before the tap.
				this.isLiked = !this.isLiked;
				// 根据喜欢的状态来区分样式
				if (this.isLiked) {
					ivLike.setImageResource(R.drawable.icon_interested);
				} else {
					if (isIconWhite) {
						ivLike.setImageResource(R.drawable.icon_interest_white);
					} else {
						ivLike.setImageResource(R.drawable.icon_interest_normal);
					}
				}
			}
		}
	}
}
