package com.prisadex.ClassClockRoom.order;

import android.app.Activity;
import android.content.Intent;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.accompany.StartVideoActivity;
import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.listener.BooleanCallback;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * The answer of the video host check for a session that is playing: a reachable host opens the
 * video, otherwise the user is asked to join the store's WiFi.
 */
class VideoIpCheckCallback implements BooleanCallback {
	final AccompanyPasswordFragment fragment;
	final AccompanyRead read;

	VideoIpCheckCallback(AccompanyPasswordFragment fragment, AccompanyRead read) {
		this.fragment = fragment;
		this.read = read;
	}

	@Override
	public void onResult(boolean reachable) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		if (reachable) {
			Intent intent = new Intent(activity, StartVideoActivity.class);
			intent.putExtra("param_string_accompanyread_info", read);
			activity.startActivity(intent);
		} else {
			ContextUtils.showToast(R.string.accompany_dialog_wifi);
		}
	}
}
