package com.prisadex.ClassClockRoom.act;

import android.os.Handler;
import android.os.Message;

import com.prisadex.ClassClockRoom.bean.OrderCourseData;

/**
 * Message 1 takes a second off every unpaid ("0") course order; at 0 the order turns to "4"
 * (closed). It sends itself again while any order is still counting.
 */
class OrderCourseHandler extends Handler {

    private final MineOrderCourseActivity activity;

    OrderCourseHandler(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        boolean counting = false;
        for (int i = 0; i < activity.orders.size(); i++) {
            OrderCourseData order = activity.orders.get(i);
            if ("0".equals(order.getStatus())) {
                int time = order.getTime();
                if (time > 0) {
                    order.setTime(time - 1);
                    counting = true;
                } else if (time == 0) {
                    order.setTime(-1);
                    order.setStatus("4");
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
        if (counting) {
            activity.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
