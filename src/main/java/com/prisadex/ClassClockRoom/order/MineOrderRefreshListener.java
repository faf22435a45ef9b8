/*
 * Drives paging of the order list from pull gestures. Pulling down resets to the first page of 5
 * and reloads; pulling up moves the offset forward one page and loads again. Both set the owner's
 * refreshing, offset and pageSize fields before calling loadOrders, so that call sees the new
 * values.
 */
package com.prisadex.ClassClockRoom.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MineOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MineOrderFragment owner;

    MineOrderRefreshListener(MineOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.refreshing = true;
        owner.offset = 0;
        owner.pageSize = 5;
        owner.loadOrders();
        // Set after every pull-down reload so that pull-up paging is available again.
        owner.listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.refreshing = false;
        // The offset grows in steps of 5: after a pull-down reset it goes 0, 5, 10 on successive
        // pull-ups.
        owner.offset += 5;
        owner.pageSize = 5;
        owner.loadOrders();
    }
}
