/*
 * Keeps MineOrderActivity.scrolling true while the order list is flinging.
 * MineOrderCountdownHandler skips notifyDataSetChanged while this flag is set, so countdown ticks
 * do not redraw the list mid-fling.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.AbsListView;

/**
 * Scroll listener
 */
class OrderScrollListener
        implements AbsListView.OnScrollListener
{
    
    private final MineOrderActivity activity;
    
    OrderScrollListener(MineOrderActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollstate)
    {
        switch (scrollstate)
        {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.scrolling = false;
                break;
            
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.scrolling = true;
                break;
            
            // Touch scrolling counts as not scrolling. Only a fling, or a state not listed here,
            // sets the flag.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                activity.scrolling = false;
                break;
            
            default:
                activity.scrolling = true;
                break;
        }
    }
    
    @Override
    public void onScroll(AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount)
    {
    }
    
}
