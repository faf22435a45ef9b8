/*
 * Back button handler that closes the search screen through SearchActivity.closeSearch, which
 * hides the keyboard before finishing.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final SearchActivity activity;
	
	BackClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closeSearch();
	}
}
