package com.prisadex.ClassClockRoom.order;

import android.widget.AbsListView;

/**
 * The numbers are AbsListView's SCROLL_STATE_IDLE (0) and SCROLL_STATE_TOUCH_SCROLL (1). Any other
 * state counts as paused.
 */
class ScrollStateListener2 implements AbsListView.OnScrollListener {
    final MineOrderFragment owner;

    ScrollStateListener2(MineOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // only a fling sets the flag; idle and touch scrolling clear it
        if (state == 0 || state == 1) {
            owner.paused = false;
        } else {
            owner.paused = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int total, int all) {
    }
}
