/*
 * Drives paging of PersonMineActivitlyActivity's list, where only a pull-up does anything.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling up the activity list loads its next page.
 */
class ActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PersonMineActivitlyActivity activity;

    ActivityRefreshListener(PersonMineActivitlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before initData sends the request, so initData asks for the new page.
        // ActivityListCallback lowers it again if the request fails.
        activity.page++;
        activity.initData();
    }
}
