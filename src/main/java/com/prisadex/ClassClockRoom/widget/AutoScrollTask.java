package com.prisadex.ClassClockRoom.widget;

/**
 * Runs every delayMillis while the banner turns by itself: asks the handler to turn the page, or
 * to wait another round when the user swiped less than a period ago.
 */
class AutoScrollTask implements Runnable {
	final AutoCycleViewPager pager;

	AutoScrollTask(AutoCycleViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		if (pager.context == null || !pager.wheelEnabled) {
			return;
		}
		long now = System.currentTimeMillis();
		if (now - pager.lastScrollTime > pager.delayMillis - 500) {
			pager.handler.sendEmptyMessage(pager.MSG_SCROLL);
		} else {
			pager.handler.sendEmptyMessage(pager.MSG_RESET);
		}
	}
}
