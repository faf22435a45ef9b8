/*
 * Hides the soft keyboard when the password page is tapped, using the password box's window token.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the password page outside the box hides the keyboard.
 */
class LockClickListener implements View.OnClickListener {
	final AccompanyPasswordFragment fragment;

	LockClickListener(AccompanyPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// If getSystemService returns null nothing happens; the box's token identifies the window
		// the keyboard is hidden from.
		if (imm != null) {
			imm.hideSoftInputFromWindow(fragment.passwordEdit.getWindowToken(), 0);
		}
	}
}
