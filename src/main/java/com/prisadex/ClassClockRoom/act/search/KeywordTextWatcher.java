/*
 * Runs on every text change, so typing, deleting and a setText call all update the clear button.
 * Only the length counts, so a single space still shows it.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search input holds text.
 */
class KeywordTextWatcher implements TextWatcher {

	final SearchActivity activity;

	KeywordTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
