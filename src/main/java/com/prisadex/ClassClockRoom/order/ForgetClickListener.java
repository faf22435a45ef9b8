package com.prisadex.ClassClockRoom.order;

import android.view.View;

/**
 * "Forgot the password": slides in the help page that tells where the password comes from.
 */
class ForgetClickListener implements View.OnClickListener {
	final AccompanyPasswordFragment fragment;

	ForgetClickListener(AccompanyPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isFlipping) {
			return;
		}
		fragment.flipper.setInAnimation(fragment.createSlideAnimation(1.0f, 0.0f));
		fragment.flipper.setOutAnimation(fragment.createSlideAnimation(0.0f, -1.0f));
		fragment.flipper.showNext();
		fragment.isFlipping = true;
	}
}
