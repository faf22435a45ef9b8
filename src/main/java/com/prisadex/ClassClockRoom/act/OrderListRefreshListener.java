/*
 * Pages the course order list through fields of MineOrderCourseActivity. Pull down resets to
 * offset 0 with a page size of 5; pull up moves the offset on by one page before requesting.
 * firstPage tells the failure path whether to give back the page it added.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the first page of course orders; pull up asks for the next page.
 */
class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final MineOrderCourseActivity activity;

    OrderListRefreshListener(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.firstPage = true;
        activity.isLoadingMore = false;
        activity.pageOffset = 0;
        activity.pageSize = 5;
        activity.requestOrderList();
        // After a reset, the list is set back to allow pulling in both directions.
        activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.firstPage = false;
        activity.isLoadingMore = true;
        // With size 5, successive pulls move the offset from 0 to 5, then to 10.
        activity.pageOffset += activity.pageSize;
        activity.requestOrderList();
    }
}
