package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * A tap on a followed teacher's heart: the page's listener unfollows the teacher of that row.
 */
class WatchlistTeacherClickListener implements View.OnClickListener {

    final WatchlistTeacherAdapter adapter;
    final View itemView;
    final int position;

    WatchlistTeacherClickListener(WatchlistTeacherAdapter adapter, View itemView, int position) {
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
