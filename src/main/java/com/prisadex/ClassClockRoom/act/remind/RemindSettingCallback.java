/*
 * Receives the server's reply to one reminder switch request made for RemindSetActivity. The
 * setting name given when the request was built picks which preference key gets the value. The
 * stored state therefore changes only after the server accepts the change. A network failure, an
 * unreadable reply or a code other than 1 only shows a toast.
 */
package com.prisadex.ClassClockRoom.act.remind;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to one reminder switch: code 1 stores the switch's new value under the
 * preference RemindSetActivity reads it from, and refreshes the lead time row from it.
 */
class RemindSettingCallback extends RequestCallBack<String> {
	final RemindSetActivity activity;
	final String setting;
	final String value;

	RemindSettingCallback(RemindSetActivity a, String setting, String value) {
		activity = a;
		this.setting = setting;
		this.value = value;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		ContextUtils.showToast("请求网络失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			if (new JSONObject(responseInfo.result).getInt("code") == 1) {
				int key;
				// Any setting other than the two named ones falls through to the general reminder
				// switch key.
				if ("is_order_remerber".equals(setting)) {
					key = R.string.order_remember;
				} else if ("is_sys_remerber".equals(setting)) {
					key = R.string.sys_remember;
				} else {
					key = R.string.remember_switch;
				}
				PrefsUtil.putString(activity, activity.getString(key), value);
				// Reloads after the write, so the lead time row reads the value just stored.
				activity.loadRemindTime();
			} else {
				ContextUtils.showToast(R.string.remind_exception);
			}
		} catch (JSONException e) {
			ContextUtils.showToast(R.string.remind_exception);
		}
	}
}
