/*
 * Turns pull gestures on MoreStoreActivity's list into page loads. Pull-down resets page to 1 and
 * sets isRefresh; pull-up clears isRefresh and advances page. Both set these fields before calling
 * loadData.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoreStoreRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MoreStoreActivity activity;

    MoreStoreRefreshListener(MoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.page = 1;
        activity.isRefresh = true;
        activity.loadData();
        // Restores both pull directions, so pull-up loading is available again after a refresh.
        activity.refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.isRefresh = false;
        activity.page++;
        activity.loadData();
    }
}
