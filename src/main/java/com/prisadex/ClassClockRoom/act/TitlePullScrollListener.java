package com.prisadex.ClassClockRoom.act;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * At the top of the page a downward pull refreshes; elsewhere the current mode stays.
 */
class TitlePullScrollListener implements PullToRefreshBase.PullScrollView {

	private final ExperienceCourseDetailActivity activity;

	TitlePullScrollListener(ExperienceCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPulling(boolean isDown) {
		PullToRefreshBase<?> refreshView = activity.refreshScrollView;
		if (refreshView.getRefreshableView().getScrollY() == 0) {
			refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			refreshView.setMode(refreshView.getCurrentMode());
		}
	}
}
