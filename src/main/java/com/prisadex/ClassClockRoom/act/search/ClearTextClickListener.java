/*
 * Empties the search input when its clear icon is tapped, which also notifies the input's text
 * watchers.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener{

	final SearchActivity activity;
	
	ClearTextClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
