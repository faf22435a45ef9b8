/*
 * Handles the server's reply to a reminder-time change. Only a JSON reply whose code is 1 stores
 * the new time in preferences and closes the screen with RESULT_OK. Any other code shows an error
 * toast and keeps the screen open, so another option can be picked.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyTimeCallback extends RequestCallBack<String> {
	final RemindAccompanyActivity activity;
	final String time;

	ModifyTimeCallback(RemindAccompanyActivity a, String t) {
		activity = a;
		time = t;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// A network failure closes the screen without setting a result or saving the time, so the
		// stored time stays unchanged.
		activity.finish();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// getInt throws JSONException when "code" is missing. Like unparsable JSON, that
			// shows the error toast, and the screen stays open.
			if (jsonObject.getInt("code") == 1) {
				PrefsUtil.putString(activity, activity.getResources().getString(R.string.remember_sound_time), time);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				ContextUtils.showToast(R.string.remind_exception);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ContextUtils.showToast(R.string.remind_exception);
		}
	}
}
