package com.prisadex.ClassClockRoom.act;

import android.os.Handler;
import android.os.Message;

import com.prisadex.ClassClockRoom.bean.MineOrderData;

/**
 * Updates order time by triggering on ui handler message, and if there is
 * any timed order left, send a delayed message to update itself for the
 * next second.
 * 
 */
class MineOrderCountdownHandler
        extends Handler
{
    
    private final MineOrderActivity activity;
    
    MineOrderCountdownHandler(MineOrderActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                boolean timed = false;
                // update time here
                for (int i = 0; i < activity.orders.size(); ++i)
                {
                    MineOrderData order = activity.orders.get(i);
                    if ("0".equals(order.getStatus()))
                    {
                        // if orders expire, change satus
                        int time = order.getTime();
                        if (time > 0)
                        {
                            order.setTime(--time);
                            timed = true;
                        }
                        else if (time == 0)
                        {
                            order.setTime(--time);
                            order.setStatus("4");
                        }
                    }
                }

                if (!activity.scrolling)
                {
                    activity.adapter.notifyDataSetChanged();
                }
                if (timed)
                {
                    activity.handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            
            default:
                break;
        }
    }
    
}
