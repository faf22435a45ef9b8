package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * A tap on a followed course's heart: the page's listener unfollows the course of that row.
 */
class WatchlistCourseClickListener implements View.OnClickListener {

    final WatchlistCourseAdapter adapter;
    final View itemView;
    final int position;

    WatchlistCourseClickListener(WatchlistCourseAdapter adapter, View itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(itemView, position);
        }
    }
}
