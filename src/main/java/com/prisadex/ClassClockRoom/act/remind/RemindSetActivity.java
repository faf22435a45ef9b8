/*
 * Shows the reminder settings: switches for booking, system and general reminders, plus the chosen
 * reminder time and a sound text. Values saved in preferences set the starting switch states and
 * texts. Each switch change posts its new value through postSetting and re-runs
 * updateDetailVisibility. Tapping the time row opens RemindAccompanyActivity, and on return the
 * time text is reloaded from preferences. Tapping the sound row opens an EditInfoDialog whose pick
 * replaces the sound text. Leaving by the back button or back key always returns RESULT_OK.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.account.ClassRoomRepository;
import com.prisadex.ClassClockRoom.account.RemindTimeOptions;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.EditInfoDialog;

public class RemindSetActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.rl_backlayout)
	private RelativeLayout backLayout;

	@ViewInject(R.id.switch_order_remember)
	private SwitchCompat orderSwitch;

	@ViewInject(R.id.switch_sys_remember)
	private SwitchCompat sysSwitch;

	@ViewInject(R.id.switch_remember)
	private SwitchCompat remindSwitch;

	/**
	 * Package-visible so RememberSwitchListener can show or hide it.
	 */
	@ViewInject(R.id.rl_remember_time)
	RelativeLayout timeLayout;

	@ViewInject(R.id.tv_remember_time)
	private TextView timeText;

	@ViewInject(R.id.rl_remember_sound)
	private RelativeLayout dialogLayout;

	/**
	 * Package-visible so TextUpdateListener can replace its text.
	 */
	@ViewInject(R.id.tv_remember_sound)
	TextView soundText;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	private String userId;
	private String timeValue, orderEnabled, sysEnabled, remindEnabled;
	private EditInfoDialog pickerDialog;

	@Override
	public int getLayoutResId() {
		return R.layout.act_remind_set;
	}

	@Override
	public void initTitle() {
		titleView.setText(ContextUtils.getString(R.string.remind_set));
	}

	@Override
	public void initData() {
		userId = PrefsUtil.getString(ContextUtils.getAppContext(), ContextUtils.getString(R.string.prefs_user_id), "-1");
		// Must run before the general switch is set below, because it fills remindEnabled; without
		// it the equals call would be made on null.
		loadRemindTime();
		orderEnabled = PrefsUtil.getString(this, getResources().getString(R.string.order_remember), "");
		sysEnabled = PrefsUtil.getString(this, getResources().getString(R.string.sys_remember), "");
		// Any stored value other than "1", including the empty default, leaves the switch off.
		if (orderEnabled.equals("1")) {
			orderSwitch.setChecked(true);
		} else {
			orderSwitch.setChecked(false);
		}

		if (sysEnabled.equals("1")) {
			sysSwitch.setChecked(true);
		} else {
			sysSwitch.setChecked(false);
		}

		if (remindEnabled.equals("1")) { // 开
			remindSwitch.setChecked(true);
			timeLayout.setVisibility(View.VISIBLE);
		} else { // 关
			remindSwitch.setChecked(false);
			timeLayout.setVisibility(View.GONE);
		}

		loadSoundText();
	}

	final void loadRemindTime() {
		// With no saved time, the second entry of RemindTimeOptions.times is used, the same
		// default RemindAccompanyActivity applies.
		timeValue = PrefsUtil.getString(this, getResources().getString(R.string.remember_sound_time), RemindTimeOptions.times.get(1));
		remindEnabled = PrefsUtil.getString(this, getResources().getString(R.string.remember_switch), "");
		if (remindEnabled.equals("1")) {// 显示具体时间
			// The stored time must parse as an integer, or parseInt throws NumberFormatException.
			timeText.setText(RemindTimeOptions.getTimeName(Integer.parseInt(timeValue)));
		} else {// 显示关闭
			timeText.setText(ContextUtils.getString(R.string.remind_close));
		}
	}

	public void updateDetailVisibility() {
		// The sound row shows while at least one of the three switches is on and hides only when
		// all three are off.
		if (orderSwitch.isChecked() || sysSwitch.isChecked() || remindSwitch.isChecked()) {
			dialogLayout.setVisibility(View.VISIBLE);
		} else {
			dialogLayout.setVisibility(View.GONE);
		}
	}

	private void loadSoundText() {
		ClassRoomRepository.getInstance().prepare();
		soundText.setText(ClassRoomRepository.getInstance().buildText(null, null, null));
	}

	@Override
	public void setListeners() {
		backLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
		orderSwitch.setOnCheckedChangeListener(new OrderRememberListener(this));
		sysSwitch.setOnCheckedChangeListener(new SysRememberListener(this));
		remindSwitch.setOnCheckedChangeListener(new RememberSwitchListener(this));
		// Applies the sound row's visibility once for the current switch states, since the
		// listeners react only to later changes.
		updateDetailVisibility();
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_remind_set);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_remember_time:
			// Request code 1002 is the value onActivityResult checks before it reloads the time.
			startActivityForResult(new Intent(this, RemindAccompanyActivity.class), 1002);
			break;
		case R.id.rl_remember_sound:
			pickerDialog = new EditInfoDialog(this);
			pickerDialog.setOnSelectedListener(new TextUpdateListener(this));
			pickerDialog.showDialog();
			break;
		case R.id.rl_backlayout:
			finishWithResult();
			break;
		default:
			break;
		}
	}

	final void postSetting(final String setting, final String value) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", setting);
		params.addBodyParameter("uid", userId);
		// The setting name is sent as the action, and the switch listeners pass "1" for on or "0"
		// for off as the value.
		params.addBodyParameter("is_remerber", value);
		httpUtils.send(HttpMethod.POST, ApiUrls.REMIND_URL, params, new RemindSettingCallback(this, setting, value));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked. The time is reread from preferences, which
		// ModifyTimeCallback writes only when the server accepts the change, so after a failed
		// change the text stays as it was.
		if (requestCode == 1002) {
			// when select items, just update view data.
			loadRemindTime();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return false;
	}

	private void finishWithResult() {
		// RESULT_OK is set on every exit through this path, whether or not anything changed.
		this.setResult(Activity.RESULT_OK);
		finish();
	}
}
