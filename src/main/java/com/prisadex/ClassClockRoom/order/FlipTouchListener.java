/*
 * Records where a press on the help page starts and slides back to the password page when the
 * release lands more than 100 pixels to the right.
 */
package com.prisadex.ClassClockRoom.order;

import android.view.MotionEvent;
import android.view.View;

/**
 * On the help page a swipe to the right slides back to the password.
 */
class FlipTouchListener implements View.OnTouchListener {
	private static final float MIN_SWIPE = 100;
	final AccompanyPasswordFragment fragment;
	private float downX;

	FlipTouchListener(AccompanyPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// This applies only while the help page shows: a press at 30 released at 150 travels
			// 120 and flips back, while a leftward swipe never does.
			if (fragment.isFlipping && event.getX() - downX > MIN_SWIPE) {
				fragment.flipBack();
			}
			break;
		default:
			break;
		}
		// Every event is consumed, so the touched view gets no click or scroll of its own.
		return true;
	}
}
