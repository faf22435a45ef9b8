/*
 * Course password page for the accompany feature. initView binds the views and disables the
 * confirm button, initData restores remembered settings, any active lock hint and a default
 * password, and handleResult acts on the server's answer. A wrong-password code adds to a failure
 * record kept as JSON in preferences under "Shared_PassWord_Error_Lock". Any other code clears
 * that record and then either checks the video host or opens StayStartVideoActivity. The click,
 * touch and text listeners are separate classes that hold a reference to this fragment.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.accompany.StayStartVideoActivity;
import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.bean.PassWordErrorLock;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiResult;

import java.lang.reflect.Type;
import java.util.Date;

public class AccompanyPasswordFragment extends BasePageFragment {

	ViewFlipper flipper;
	private ImageView backButton;
	private TextView forgetText;
	private TextView titleText;
	EditText passwordEdit;
	TextView confirmButton;
	private TextView lockHintText;
	private RelativeLayout forgetLayout, lockLayout;

	// 是否记住密码
	private boolean rememberPassword;
	// 保存记住的用户信息
	String savedPassword;
	/**
	 * Failure record mirrored to preferences as JSON; it stays null when the stored value parses
	 * to null.
	 */
	PassWordErrorLock errorLock;
	/**
	 * flipBack resets this to false once the flipper has moved back.
	 */
	boolean isFlipping;

	@Override
	public int getLayoutId() {
		return R.layout.accompany_password_layout;
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		lockLayout.setOnClickListener(new LockClickListener(this));
		forgetLayout.setOnClickListener(new ForgetClickListener(this));
		confirmButton.setOnClickListener(new ConfirmButtonListener(this));
		flipper.setOnTouchListener(new FlipTouchListener(this));
	}

	@Override
	public void handleResult(ApiResult<Object> result) {
		// Only status 0 is handled; results with any other status are ignored.
		if (result.getStatus() == 0) {
			if (20011 == result.getCode()) {
				recordPasswordError();
			} else {
				// The cast assumes that every non-20011 success result carries an AccompanyRead.
				AccompanyRead read = (AccompanyRead) result.getData();
				// Any code other than 20011 wipes the stored failure record, resetting the count,
				// even when the switch below matches no case.
				PrefsUtil.putString(context, "Shared_PassWord_Error_Lock", "");
				switch (result.getCode()) {
				case 1:
					// Code 1 first checks that the video host is reachable; VideoIpCheckCallback
					// decides what follows.
					requestVideoIp(read);
					break;
				case 20018:
					// Codes 20018 and 20020 skip the host check and launch directly, differing
					// only in page type 0 versus 1.
					startVideoActivity(read, true, 0);
					break;
				case 20020:
					startVideoActivity(read, true, 1);
					break;
				}
			}
		}
	}

	private void requestVideoIp(final AccompanyRead accompanyRead) {
		NetworkUtils.checkHostReachable(accompanyRead.getVideo_ip(),
				new VideoIpCheckCallback(this, accompanyRead));
	}

	/**
	 * 密码错误时累加错误次数，保存并显示锁定提示
	 * */
	private void recordPasswordError() {
		String errorLockJson = PrefsUtil.getString(context,
				"Shared_PassWord_Error_Lock", "");
		// A blank stored value starts a new record; otherwise the count continues from the saved
		// one.
		if (StringUtil.isBlank(errorLockJson)) {
			errorLock = new PassWordErrorLock();
		} else {
			errorLock = (PassWordErrorLock) JsonUtil.fromJson2(errorLockJson,
					(Type) PassWordErrorLock.class);
		}
		// If parsing yields null, nothing is recorded and the hint is left unchanged.
		if (null != errorLock) {
			errorLock.addErrorCount(1);
			// The count and time are saved before the hint is built, so the record survives
			// leaving the page.
			errorLock.setDatetime(new Date().getTime());
			PrefsUtil.putString(context, "Shared_PassWord_Error_Lock",
					JsonUtil.toJson2(errorLock));
			// When locked, the hint shows the remaining time; otherwise it shows how many attempts
			// are left.
			if (errorLock.isLock()) {
				lockHintText.setText(String.format(ContextUtils
						.getString(R.string.lock_tips2),
						errorLock.getSurplusTime()));
			} else {
				lockHintText.setText(String.format(ContextUtils
						.getString(R.string.lock_tips),
						errorLock.getSurplusNum()));
			}
		}
	}

	@Override
	public void initData() {
		// The remember-password settings are read through the app context, while the lock record
		// and default password use the fragment's context.
		Context con = ContextUtils.getAppContext();
		// 是否记住密码
		rememberPassword = PrefsUtil.getBoolean(con, ContextUtils
				.getString(R.string.account_remember_password), false);
		if (rememberPassword) {
			// "-1" is kept when remembering is on but no password was stored.
			savedPassword = PrefsUtil.getString(con, ContextUtils
					.getString(R.string.account_save_password), "-1");
		}
		titleText.setText(ContextUtils.getString(R.string.course_password));
		forgetText.setText(ContextUtils.getString(R.string.forget_pay_pw));

		errorLock = (PassWordErrorLock) JsonUtil.fromJson2(PrefsUtil.getString(context,
				"Shared_PassWord_Error_Lock", ""), (Type) PassWordErrorLock.class);
		// Only a locked state is shown on entry; if the user is not locked, the hint keeps its
		// layout text.
		if (null != errorLock && errorLock.isLock()) {
			lockHintText.setText(String.format(ContextUtils
					.getString(R.string.lock_tips2),
					errorLock.getSurplusTime()));
		}
		// 监听输入的文字的变化
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		// The watcher is attached before this prefill, so it also sees the default password.
		passwordEdit.setText(PrefsUtil.getString(context, ContextUtils
				.getString(R.string.account_default_password), ""));
	}

	@Override
	public void initView() {
		flipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
		backButton = (ImageView) rootView.findViewById(R.id.back_img);
		lockLayout = (RelativeLayout) rootView.findViewById(R.id.lock_layout);
		titleText = (TextView) rootView.findViewById(R.id.title);
		passwordEdit = (EditText) rootView.findViewById(R.id.password);
		confirmButton = (TextView) rootView.findViewById(R.id.confime_btn);
		lockHintText = (TextView) rootView
				.findViewById(R.id.password_lock_tips);
		forgetLayout = (RelativeLayout) rootView
				.findViewById(R.id.forget_psw_none);
		forgetText = (TextView) rootView.findViewById(R.id.forget_pay_pw);
		confirmButton.setTextColor(ContextUtils
				.getColor(R.color.course_red_color));
		// Confirm starts disabled, drawn in red, until something else enables it.
		confirmButton.setEnabled(false);
	}

	/**
	 * 创建左右滑动动画效果
	 * 
	 * @param fromXValue
	 *            X轴初始位置比例
	 * @param toXValue
	 *            X轴结束位置比例
	 */
	final Animation createSlideAnimation(float fromXValue, float toXValue) {
		// Values are fractions of the view's own width, so (-1, 0) slides in a full width from the
		// left, and Y never moves.
		Animation slideComr = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromXValue,
				Animation.RELATIVE_TO_SELF, toXValue,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// Each slide lasts 500 ms.
		slideComr.setDuration(500);
		return slideComr;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.course_password_title);
	}

	/**
	 * 启动视频播放Activity
	 * */
	final void startVideoActivity(AccompanyRead read, boolean isWifi, int type) {
		Intent videoIntent = new Intent(context, StayStartVideoActivity.class);
		videoIntent.putExtra("param_string_accompanyread_info", read);
		// The wifi extra is only written when it is false; both callers here pass true, so it is
		// omitted.
		if (!isWifi) {
			videoIntent.putExtra("param_string_wifi", false);
		}
		videoIntent.putExtra("param_string_pagetype", type);
		context.startActivity(videoIntent);
	}

	/**
	 * 切换回上一个页面
	 * */
	final void flipBack() {
		// The incoming page enters from the left (-1→0) while the current one leaves to the right
		// (0→1).
		flipper.setInAnimation(createSlideAnimation(-1.0f, 0.0f));
		flipper.setOutAnimation(createSlideAnimation(0.0f, 1.0f));
		flipper.showPrevious();
		isFlipping = false;
	}

}
