package com.prisadex.ClassClockRoom.act;

import android.widget.AbsListView;

/**
 * Redraws the course order list when it comes to rest, so the countdowns show their latest
 * values.
 */
class OrderListScrollListener implements AbsListView.OnScrollListener {

    private final MineOrderCourseActivity activity;

    OrderListScrollListener(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
