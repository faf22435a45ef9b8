package com.prisadex.ClassClockRoom.order;

import android.view.View;

/**
 * The back arrow of the password page: from the help page it slides back to the password,
 * otherwise it closes the screen.
 */
class BackClickListener implements View.OnClickListener {
	final AccompanyPasswordFragment fragment;

	BackClickListener(AccompanyPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isFlipping) {
			fragment.flipBack();
		} else if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}
