package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups the typed mobile as 3-4-4 ("138 1234 5678"), keeps it, and lets the user submit once a
 * name and a whole mobile are typed.
 */
class MobileTextWatcher implements TextWatcher {

	private final AffirmSignUpActivity activity;

	MobileTextWatcher(AffirmSignUpActivity activity) {
		this.activity = activity;
	}

	static boolean canSubmit(AffirmSignUpActivity activity) {
		return activity.userName.length() > 0 && activity.mobileNumber.replace(" ", "").length() == 11;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String digits = s.toString().replace(" ", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i == 3 || i == 7) {
				grouped.append(' ');
			}
			grouped.append(digits.charAt(i));
		}
		String text = grouped.toString();
		if (!text.equals(s.toString())) {
			// Setting the text calls this watcher again, which then finds nothing to change.
			activity.mobileEdit.setText(text);
			activity.mobileEdit.setSelection(text.length());
			return;
		}
		activity.mobileNumber = text;
		activity.submitButton.setClickable(canSubmit(activity));
	}
}
