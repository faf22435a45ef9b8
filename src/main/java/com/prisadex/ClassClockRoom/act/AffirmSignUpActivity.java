/*
 * Confirms an event sign-up. It reads the article id from the launching intent and pre-fills the
 * mobile field with the saved number in 3-4-4 groups. The submit button starts unclickable, with
 * text watchers attached to both fields. On submit it posts the article id, user id, space-free
 * mobile and name to the sign-up URL. The reply is parsed as CartCommit: code 0 opens
 * SignUpResultActivity, and any other code shows the server's message.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

public class AffirmSignUpActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.et_name)
	private EditText nameEdit;

	@ViewInject(R.id.et_phone)
	EditText mobileEdit;

	@ViewInject(R.id.btn_submit)
	Button submitButton;

	@ViewInject(R.id.back_rl)
	private RelativeLayout backButton;

	@ViewInject(R.id.title)
	private TextView titleView;

	private String articleId;

	/**
	 * Both values feed submitSignUp; in this class userName is only ever set here, and
	 * mobileNumber holds the spaced form shown in the field.
	 */
	String userName = "";
	String mobileNumber = "";

	// Entry point for the sign-up request callback
	static void onSubmitResponse(AffirmSignUpActivity activity, String responseInfo) {
		// Static access lets a callback that holds the activity reach the private result handler.
		activity.handleSubmitResult(responseInfo);
	}

	@Override
	public void readIntent() {
		super.readIntent();
		Intent intent = getIntent();
		articleId = intent.getStringExtra("article_id");
	}

	@Override
	protected void setupTitle() {
		titleView.setText(ContextUtils.getString(R.string.activity_title_event_signup));
	}

	@Override
	protected void initData() {
		// Groups the saved mobile as 3-4-4, so "13812345678" becomes "138 1234 5678". The second
		// insert is at 8 because the first space shifted the text by one. A saved number shorter
		// than seven characters (or none) is shown as it is.
		StringBuilder builder = new StringBuilder(StringUtil.getSavedMobile());
		if (builder.length() >= 7) {
			builder.insert(3, " ");
			builder.insert(8, " ");
		}
		mobileNumber = builder.toString();
		mobileEdit.setText(mobileNumber);
	}

	@Override
	public void bindListeners() {
		super.bindListeners();
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Nothing in this class makes submit clickable again, so its state is left to the watchers
		// attached below.
		submitButton.setClickable(false);
		// 提交按钮设置是否可点击状态
		nameEdit.addTextChangedListener(new SignUpTextWatcher(this));
		mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_affirm_signup;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				submitSignUp();
				break;
			case R.id.back_rl:
				onBackPressed();
				break;
		}
	}

	private void submitSignUp() {
		LoadingDialog.getInstance().show();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("articleId", articleId);
		params.addBodyParameter("uid", StringUtil.getUserId());
		// Removes the display spaces, so "138 1234 5678" is sent as "13812345678".
		params.addBodyParameter("mobile", mobileNumber.replace(" ", ""));
		params.addBodyParameter("name", userName);
		httpUtils.send(HttpMethod.POST, ApiUrls.signUpUrl, params, new SignUpCallback(this));
	}

	private void handleSubmitResult(String responseInfo) {
		CartCommit submitResult = JsonUtil.fromJson(responseInfo, CartCommit.class);
		// An unparseable reply yields null and is ignored without any message.
		if (submitResult != null) {
			// Code 0 means the sign-up succeeded; any other code shows the server's own message as
			// a toast.
			if (submitResult.getCode() == 0) {
				Intent intent = new Intent(this, SignUpResultActivity.class);
				intent.putExtra("pay_status", "pay_free");
				startActivity(intent);
			} else {
				ContextUtils.showToast(submitResult.getMsg());
			}
		}
	}

}
