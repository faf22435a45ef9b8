package com.prisadex.ClassClockRoom.widget;

import android.view.View;

/**
 * A tap on the banner reports the store of the page shown. In cycle mode page 1 is the first
 * store, so the store index is the page minus one.
 */
class ItemClickListener implements View.OnClickListener {
	final AutoCycleViewPager pager;

	ItemClickListener(AutoCycleViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		if (pager.pageClickListener == null || pager.recommendList == null || pager.recommendList.isEmpty()) {
			return;
		}
		int size = pager.recommendList.size();
		int index = pager.pageViews.size() > size ? pager.currentPosition - 1 : pager.currentPosition;
		index = Math.max(0, Math.min(index, size - 1));
		pager.pageClickListener.onPageClick(pager.recommendList.get(index));
	}
}
