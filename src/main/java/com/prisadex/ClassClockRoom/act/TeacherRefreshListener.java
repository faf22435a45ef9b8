/*
 * Drives paging of the teacher list. Pulling down restarts at offset 0 with the refreshing flag
 * set and re-enables both pull directions. Pulling up advances the offset by one page of 5 and
 * clears the flag. Each then calls requestTeacherList.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeacherRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final TeacherMoreActivity activity;

  TeacherRefreshListener(TeacherMoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.refreshing = true;
    this.activity.offset = 0;
    this.activity.pageSize = 5;
    this.activity.requestTeacherList();
    this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.refreshing = false;
    // After two pull-ups the offset is 10, which asks for the third page.
    this.activity.offset += 5;
    this.activity.pageSize = 5;
    this.activity.requestTeacherList();
  }
}
