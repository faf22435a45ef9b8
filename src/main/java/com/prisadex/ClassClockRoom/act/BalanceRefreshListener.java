/*
 * Sets MyBalanceDetailActivity's paging state (offset, isRefresh and the list mode), then asks it
 * to request a page of the balance history.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the balance history from the start; pull up asks for the next ten entries.
 */
class BalanceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final MyBalanceDetailActivity activity;

    BalanceRefreshListener(MyBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.offset = 0;
        activity.isRefresh = true;
        // Mode BOTH turns pull-up back on along with pull-down, whatever mode the list had before.
        activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.requestDetail();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Offsets go 0, 10, 20 and so on. isRefresh stays false for these pages and is true only
        // after a pull-down.
        activity.offset += 10;
        activity.isRefresh = false;
        activity.requestDetail();
    }
}
