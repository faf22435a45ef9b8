/*
 * Per-second countdown for unpaid orders in CourseOrderFragment. Each message 1 decrements the
 * time of orders with status "0", moves expired ones to status "4", refreshes the adapter unless
 * paused, and reschedules itself while any order is still counting.
 */
package com.prisadex.ClassClockRoom.order;

import android.os.Handler;
import android.os.Message;

import com.prisadex.ClassClockRoom.bean.OrderCourseData;

class CountdownHandler extends Handler {
	
	final CourseOrderFragment owner;
	CountdownHandler(CourseOrderFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int len = owner.orders.size();
			boolean needContinue = false;
			for (int i=0;i<len;i++) {
				OrderCourseData orderClassData = owner.orders.get(i);
				if ("0".equals(orderClassData.getStatus())) {
					int timeLeft = orderClassData.getTime();
					// 如果未支付，时间就--
					if ( timeLeft > 0) {
						orderClassData.setTime(timeLeft-1);
						needContinue = true;
					} else if (0 == timeLeft) {
						// 到了0后设置为已经取消
						timeLeft--;
						orderClassData.setTime(timeLeft);
						orderClassData.setStatus("4");
					}
				}
			}
			if (!owner.paused) {
				owner.orderAdapter.notifyDataSetChanged();
			}
			// 如果有些需要继续倒计时的话，就再次call
			if (needContinue) {
				owner.handler.sendEmptyMessageDelayed(1, 1000);
			}
			break;
		}
	}
}
