/*
 * Drives both pull gestures on the course list: pull-down resets paging and reloads from the
 * start, pull-up asks for the next page, and each ends with afterRefresh.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PersonMineCourseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PersonMineCourseActivity activity;

    PersonMineCourseRefreshListener(PersonMineCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at offset 0 and asks for a fixed 5 courses, independent of
        // pageSize.
        this.activity.isRefresh = true;
        this.activity.offset = 0;
        this.activity.limit = 5;
        this.activity.loadCourses(this.activity.offset, this.activity.limit);
        // Setting Mode.BOTH re-enables pulling in both directions, whatever mode was set before.
        this.activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.activity.afterRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.isRefresh = false;
        // Pull-up asks for the page after the courses listed. For example, 10 courses listed with
        // pageSize 10 requests offset 10, limit 10.
        this.activity.offset = this.activity.courses.size();
        this.activity.limit = this.activity.pageSize;
        this.activity.loadCourses(this.activity.offset, this.activity.limit);
        this.activity.afterRefresh();
    }
}
