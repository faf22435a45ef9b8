/*
 * Deferred payment start for MineOrderActivity. It stores the commit, trade id, name and order
 * list given at construction, and when onReady fires it calls startPayment with them. The first
 * argument is read from commit.getTrade_id() at that moment, separately from the tradeId field
 * passed third.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.account.OnReadyListener;

import java.util.ArrayList;

/**
 * Starts the payment once ready.
 */
class OrderPayAction
        implements OnReadyListener
{
    
    private final MineOrderActivity activity;
    
    private final CartCommit commit;
    
    private final String tradeId;
    
    private final String name;
    
    private final ArrayList orders;
    
    OrderPayAction(MineOrderActivity activity,
            CartCommit commit,
            String tradeId,
            String name,
            ArrayList orders)
    {
        this.activity = activity;
        this.commit = commit;
        this.tradeId = tradeId;
        this.name = name;
        this.orders = orders;
    }
    
    @Override
    public void onReady()
    {
        activity.startPayment(commit.getTrade_id(),
                commit,
                tradeId,
                name,
                orders);
    }
}
