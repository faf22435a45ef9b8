package com.prisadex.ClassClockRoom.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the banner to its next page (MSG_SCROLL) unless the user is swiping, and schedules the
 * next turn; MSG_RESET only schedules it.
 */
class CycleHandler extends Handler {
	final AutoCycleViewPager pager;

	CycleHandler(AutoCycleViewPager pager) {
		super(Looper.getMainLooper());
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		int count = pager.pageViews.size();
		if (count == 0) {
			return;
		}
		if (msg.what == pager.MSG_SCROLL) {
			if (!pager.isScrolling) {
				int position = (pager.currentPosition + 1) % count;
				pager.viewPager.setCurrentItem(position, true);
			}
			pager.lastScrollTime = System.currentTimeMillis();
		}
		if (msg.what == pager.MSG_SCROLL || msg.what == pager.MSG_RESET) {
			removeCallbacks(pager.scrollTask);
			postDelayed(pager.scrollTask, pager.delayMillis);
		}
	}
}
