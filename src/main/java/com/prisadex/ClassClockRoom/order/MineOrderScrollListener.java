package com.prisadex.ClassClockRoom.order;

import android.widget.AbsListView;

/**
 * Any state other than SCROLL_STATE_IDLE and SCROLL_STATE_TOUCH_SCROLL counts as paused.
 */
class MineOrderScrollListener implements AbsListView.OnScrollListener {
    final MineOrderFragment owner;

    MineOrderScrollListener(MineOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // only a fling sets the flag; idle and touch scrolling clear it
        if (state == SCROLL_STATE_IDLE || state == SCROLL_STATE_TOUCH_SCROLL) {
            owner.paused = false;
        } else {
            owner.paused = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int total, int all) {
    }
}
