/*
 * Handles the keyboard's search key on the search screen: a non-empty entry is recorded in history
 * and opened as an all-type result search.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {


	final SearchActivity activity;
	
	SearchEditorListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = activity.searchInput.getText().toString();
			// Only the exact empty string is rejected, so whitespace-only text is still searched
			// and stored.
			if (!keyword.equals("")) {
				activity.addHistoryKeyword(keyword);
				activity.openResult(keyword);
			}
			// The search action is consumed even with empty input; other actions fall through to
			// default handling.
			result = true;
		}

		return result;
	}
}
