/*
 * Pull-to-refresh handler that pages the course list by writing the activity's paging fields and
 * then calling its requestCourseList. Pull-down sets refreshing and restarts at offset 0, while
 * each pull-up keeps the list and moves offset forward by 5, so two pull-ups after a reset ask for
 * offset 10, size 5.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class CourseRefreshListener implements OnRefreshListener2<ListView> {

    private final CourseMoreActivity activity;

    CourseRefreshListener(CourseMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshing = true; // 下拉刷新
        activity.offset = 0;
        activity.pageSize = 5;
        activity.requestCourseList();
        activity.listView.setMode(Mode.BOTH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshing = false; // 上拉刷新
        activity.offset += 5;
        activity.pageSize = 5;
        activity.requestCourseList();
    }

}
