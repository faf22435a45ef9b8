package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the sign-up name and lets the user submit once a name and a whole mobile are typed. */
class SignUpTextWatcher implements TextWatcher {

	private final AffirmSignUpActivity activity;

	SignUpTextWatcher(AffirmSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.userName = s.toString().trim();
		activity.submitButton.setClickable(MobileTextWatcher.canSubmit(activity));
	}
}
