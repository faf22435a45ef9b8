/*
 * Marks CourseOrderFragment as paused only while the list is flinging, meaning any state other
 * than idle or touch-scroll. CountdownHandler skips adapter refreshes while paused is set.
 */
package com.prisadex.ClassClockRoom.order;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ScrollStateListener implements OnScrollListener {
	
	final CourseOrderFragment owner;
	ScrollStateListener(CourseOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE
				&& scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			owner.paused = true;
		} else {
			owner.paused = false;
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// ignored
	}
}
