/*
 * Counts down, once per message 1, the remaining time of each order in MineOrderFragment.orders
 * whose status is "0". A positive time drops by one; a time of exactly 0 becomes -1 and the status
 * becomes "4", e.g. 1 → 0 → -1. The list redraws unless the fragment is paused, and another tick
 * is queued after 1000 ms only while some order still had time left.
 */
package com.prisadex.ClassClockRoom.order;

import android.os.Handler;
import android.os.Message;

import com.prisadex.ClassClockRoom.bean.MineOrderData;

/**
 * 每秒递减待审核订单的倒计时，到时后将状态改为"4"
 */
class OrderTimerHandler extends Handler {
    final MineOrderFragment owner;

    OrderTimerHandler(MineOrderFragment mineOrderFragment) {
        owner = mineOrderFragment;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
            boolean isRunning = false;

            for (int i = 0; i < owner.orders.size(); i++) {
                MineOrderData order = owner.orders.get(i);
                if ("0".equals(order.getStatus())) {
                    int tm = order.getTime();
                    if (tm > 0) {
                        isRunning = true;
                        order.setTime(--tm);
                    } else if (tm == 0) {
                        order.setTime(--tm);
                        order.setStatus("4");
                    }
                }
            }

            if (!owner.paused) {
                owner.orderAdapter.notifyDataSetChanged();
            }

            if (isRunning) {
                owner.handler.sendEmptyMessageDelayed(1, 1000);
            }
				break;
			default:
				break;
		}

	}

}
