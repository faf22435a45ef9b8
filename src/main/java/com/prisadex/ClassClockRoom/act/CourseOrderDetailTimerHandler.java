/*
 * Runs a per-second countdown for CourseOrderDetailActivity, driven by message 0. Each message
 * lowers remainingSeconds; while the count is zero or more, it posts the next message one second
 * later and shows the time as [minutes:seconds]. Once the count drops below zero, the chain stops,
 * the countdown is hidden and the status and action views switch to the waiting-for-verification
 * state.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class CourseOrderDetailTimerHandler extends Handler {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailTimerHandler(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			activity.remainingSeconds -= 1;
			if (activity.remainingSeconds >= 0) {
				activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
				// Parts are not zero-padded: 125 seconds shows [2:5] and 60 shows [1:0].
				activity.countdownView.setText("[" + (activity.remainingSeconds / 60) + ":" + (activity.remainingSeconds % 60) + "]");
			} else {
				activity.countdownLayout.setVisibility(View.GONE);
				activity.statusView.setText(ContextUtils.getString(R.string.tip_order_status_wait_to_verify));
				activity.statusView.setTextColor(activity.getResources().getColor(R.color.nav_orange));
				activity.actionView.setText(ContextUtils.getString(R.string.button_cancel_order));
			}
			break;
		}
	}
	
}
