/*
 * Drives the order detail countdown one second at a time: each message 0 decrements the activity's
 * remainingSeconds and, while the value stays at zero or above, queues the next message one second
 * later and redraws the text; other message codes are ignored.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class CountdownHandler extends Handler {

    final OrderDetailActivity activity;

    CountdownHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
            this.activity.remainingSeconds--;
            if (this.activity.remainingSeconds >= 0) {
                this.activity.handler.sendEmptyMessageDelayed(0, 1000);
                // Shown as minutes and seconds without zero padding, so 125 seconds ticks to 124
                // and displays [2:4].
                this.activity.countdownText.setText("[" + (this.activity.remainingSeconds / 60) + ":" + (this.activity.remainingSeconds % 60) + "]");
                break;
            }
            // countdown finished
            this.activity.countdownLayout.setVisibility(View.GONE);
            this.activity.statusText.setText(ContextUtils.getString(R.string.edit_order));
            this.activity.statusText.setTextColor(this.activity.getResources().getColor(R.color.base));
            this.activity.tipText.setText(ContextUtils.getString(R.string.not_lesson_after_order));
            break;
        }
    }
}
