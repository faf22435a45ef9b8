/*
 * Reopens a past search by moving the tapped row's keyword to the front of the history and opening
 * its results screen.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.view.View;
import android.widget.AdapterView;

class HistoryClickListener implements AdapterView.OnItemClickListener {


	final SearchActivity activity;
	
	HistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.historyKeywords!=null){
			// Position maps straight into historyKeywords, the list backing the history rows.
			String keyword = activity.historyKeywords.get(position);
			activity.addHistoryKeyword(keyword);
			activity.openResult(keyword);
		}
	}
}
