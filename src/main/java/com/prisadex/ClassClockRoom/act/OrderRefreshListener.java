/*
 * Pull-to-refresh listener that turns list gestures into paged loads. It sets MineOrderActivity's
 * isPullDown, offset and pageSize before each call to loadOrders.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Refresh listener
 */
class OrderRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    
    private final MineOrderActivity activity;
    
    OrderRefreshListener(MineOrderActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshview)
    {
        activity.isPullDown = true;
        // A pull-down restarts from offset 0 and then re-enables both pull directions.
        activity.offset = 0;
        activity.pageSize = 5;
        activity.loadOrders();
        activity.pullToRefreshList
                .setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshview)
    {
        activity.isPullDown = false;
        // Each pull-up advances by a page of 5, so two pull-ups give offsets 5 and then 10. The
        // offset is reset only by a pull-down.
        activity.offset += 5;
        activity.pageSize = 5;
        activity.loadOrders();
    }
    
}
