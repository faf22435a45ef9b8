/*
 * Pull-to-refresh listener for the people-count list. Pulling down reloads from the start and
 * pulling up requests the next page, both through the activity's loadApplyList with the offset and
 * limit set here.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PersonMineCoursePeopleCountRefreshListener implements OnRefreshListener2<ListView> {
    final PersonMineCoursePeopleCountActivity activity;

    PersonMineCoursePeopleCountRefreshListener(PersonMineCoursePeopleCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // isRefresh marks a reload from offset 0 with limit 5. The list mode is reset to BOTH so
        // that pulling up works again.
        activity.isRefresh = true;
        activity.offset = 0;
        activity.limit = 5;
        activity.loadApplyList(activity.offset, activity.limit);
        activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.isRefresh = false;
        // The offset is the number of rows already held, so 10 loaded rows requests from offset 10
        // with pageSize rows.
        activity.offset = activity.peopleList.size();
        activity.limit = activity.pageSize;
        activity.loadApplyList(activity.offset, activity.limit);
        activity.adapter.notifyDataSetChanged();
    }
}
