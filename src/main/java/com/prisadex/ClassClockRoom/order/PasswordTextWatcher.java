/*
 * After each edit to the password box, enables confirm and paints its text white when the trimmed
 * text is non-empty, and otherwise disables it in the course red.
 */
package com.prisadex.ClassClockRoom.order;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Confirm is enabled only while a password is typed in.
 */
class PasswordTextWatcher implements TextWatcher {
	final AccompanyPasswordFragment fragment;

	PasswordTextWatcher(AccompanyPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming makes spaces alone count as empty, so "  " leaves confirm disabled.
		boolean typed = s.toString().trim().length() > 0;
		fragment.confirmButton.setEnabled(typed);
		// The red is read from resources on each edit, and white is the fixed color for the
		// enabled state.
		fragment.confirmButton.setTextColor(typed ? Color.WHITE : ContextUtils.getColor(R.color.course_red_color));
	}
}
