package com.prisadex.ClassClockRoom.act.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.net.ApiResult;
import com.prisadex.ClassClockRoom.util.net.RequestEvent;

/**
 * Base of the app's screens. It sets the layout that the subclass names, injects the
 * {@code @ViewInject} fields, then runs the subclass's hooks in a fixed order: intent, title,
 * views, data, listeners. The subclasses name the same step in several ways, so every name is
 * offered here as an empty hook.
 */
public class BaseActivity extends Activity {

	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		int layoutId = getLayoutId();
		if (layoutId == 0) {
			layoutId = getContentViewId();
		}
		if (layoutId == 0) {
			layoutId = getLayoutResId();
		}
		if (layoutId != 0) {
			setContentView(layoutId);
		}
		ViewUtils.inject(this);

		initIntent();
		readIntent();
		readIntentExtras();
		loadIntentData();
		initIntentData();
		readExtras();
		readResultTag();
		initParams();
		initVars();

		showTitle();
		setupTitle();
		initTitle();
		initTitleBar();

		initView();
		initComponents();
		initData();
		initViews();
		bindViews();
		initCustom();
		fillViews();
		bindData();
		loadData();
		refreshData();

		initListener();
		initListeners();
		bindListeners();
		setListeners();
		afterInit();

		GlobalFlags.getInstance().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance().onPageResumed(this);
	}

	@Override
	protected void onDestroy() {
		GlobalFlags.getInstance().unregister(this);
		super.onDestroy();
	}

	/**
	 * Shows the screen's title in its title bar, when the layout has one.
	 */
	private void showTitle() {
		String title = getTitleText();
		if (title == null) {
			title = getPageTitle();
		}
		if (title == null) {
			title = getPageName();
		}
		if (title == null) {
			return;
		}
		setTitle(title);
		View titleView = findViewById(R.id.tv_title);
		if (titleView instanceof TextView && ((TextView) titleView).length() == 0) {
			((TextView) titleView).setText(title);
		}
	}

	/** The page name recorded by the analytics counter. */
	public String getPagePath() {
		return getClass().getSimpleName();
	}

	public int getLayoutId() {
		return 0;
	}

	public int getContentViewId() {
		return 0;
	}

	public int getLayoutResId() {
		return 0;
	}

	public String getTitleText() {
		return null;
	}

	public String getPageTitle() {
		return null;
	}

	public String getPageName() {
		return null;
	}

	public void initIntent() {
	}

	public void readIntent() {
	}

	public void readIntentExtras() {
	}

	public void loadIntentData() {
	}

	public void initIntentData() {
	}

	public void readExtras() {
	}

	public void readResultTag() {
	}

	public void initParams() {
	}

	public void initVars() {
	}

	protected void setupTitle() {
	}

	protected void initTitle() {
	}

	protected void initTitleBar() {
	}

	protected void initView() {
	}

	protected void initComponents() {
	}

	protected void initData() {
	}

	protected void initViews() {
	}

	public void bindViews() {
	}

	protected void initCustom() {
	}

	protected void fillViews() {
	}

	protected void bindData() {
	}

	protected void loadData() {
	}

	protected void refreshData() {
	}

	public void initListener() {
	}

	public void initListeners() {
	}

	public void bindListeners() {
	}

	protected void setListeners() {
	}

	public void afterInit() {
	}

	/** A result that GlobalFlags hands to every open screen. */
	public void onRequestEvent(RequestEvent<Object> event) {
	}

	public void onHotSearchLoaded(ApiResult<Object> result) {
	}

	public void onRequestResult(ApiResult<Object> result) {
	}
}
