package com.prisadex.ClassClockRoom.order;

import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.request.AccompanyRequest;

/**
 * Confirm: asks the server for the session that the typed password opens, for the signed-in
 * mobile (empty when nobody is signed in). While the page is locked nothing is sent.
 */
class ConfirmButtonListener implements View.OnClickListener {
	final AccompanyPasswordFragment fragment;

	ConfirmButtonListener(AccompanyPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.errorLock != null && fragment.errorLock.isLock()) {
			ContextUtils.showToast(String.format(ContextUtils.getString(R.string.lock_tips2),
					fragment.errorLock.getSurplusTime()));
			return;
		}
		String password = fragment.passwordEdit.getText().toString().trim();
		AccompanyRequest.instance().loadVideoState(password, StringUtil.getMobile(), true);
	}
}
