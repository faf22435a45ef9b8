/*
 * Searches a tapped hot keyword: the word is trimmed, stored at the front of the history and
 * opened in the results screen.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.view.View;
import android.widget.AdapterView;

class HotSearchClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	
	HotSearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Skips the tap when hot searches never loaded or the row's entry is null.
		if(activity.hotSearches!=null&&activity.hotSearches.get(position)!=null){
			String keyword = activity.hotSearches.get(position).getWord().trim();
			activity.addHistoryKeyword(keyword);
			activity.openResult(keyword);
		}
	}
	
}
