/*
 * Paging driver for CourseOrderFragment's pull-to-refresh list. Pulling down restarts from offset
 * 0, while pulling up advances by one page of 5. Both set these fields before calling loadOrders.
 */
package com.prisadex.ClassClockRoom.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PullRefreshListener implements OnRefreshListener2<ListView> {
	
	final CourseOrderFragment owner;
	PullRefreshListener(CourseOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.refreshing = true;
		owner.pageOffset = 0;
		owner.pageSize = 5;
		owner.loadOrders();
		// Both pull directions are enabled again after each pull-down reload.
		owner.listView.setMode(Mode.BOTH);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.refreshing = false;
		// Offsets run 0, 5, 10, …; a pull-down resets them to 0.
		owner.pageOffset += 5;
		owner.pageSize = 5;
		owner.loadOrders();
	}
}
