/*
 * Clears the search history in memory, on screen and in preferences, writing an empty string that
 * loadHistory later reads as no history.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.view.View;

import com.prisadex.ClassClockRoom.util.PrefsUtil;

class ClearHistoryClickListener implements View.OnClickListener {

	final SearchActivity activity;
	
	ClearHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.historyKeywords.clear();
		activity.updateHistoryList();
		activity.hideHistory();
		PrefsUtil.putString(activity, "Shared_Search_Notes" + activity.userId, "");
	}
}
