/*
 * Teacher-review failure page: after view injection, initData puts a fixed message from a string
 * resource into the title_id view, and clicking the reddot view finishes the activity. The layout
 * and page title also come from resources.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * 师资审核失败时的展示界面
 */
public class TeacherInformationFailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.reddot)
	private RelativeLayout backLayout;

	/**
	 * The title_id view carries the failure message here, not a page title.
	 */
	@ViewInject(R.id.title_id)
	private TextView tipView;

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		tipView.setText(ContextUtils.getString(R.string.TeacherInformationFailActivity_1));
	}

	@Override
	public void initListener() {
		super.initListener();
		// backLayout is the reddot view, matching the only handled case in onClick.
		backLayout.setOnClickListener(this);
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.TeacherInformationFailActivity_2);
	}

	@Override
	public int getLayoutId() {
		return R.layout.eva_webview_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reddot:
			finish();
			break;
		default:
			break;
		}
	}
}
