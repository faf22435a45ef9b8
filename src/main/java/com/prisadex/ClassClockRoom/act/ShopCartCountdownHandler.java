/*
 * Drives the shop cart countdown. Each message 0 decrements remainingSeconds, shows the remaining
 * minutes and seconds in countdownText, and schedules the next tick one second later. Once the
 * count drops below zero, it hides the countdown layout, line and tip and posts no further ticks.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ShopCartCountdownHandler extends Handler {

    final ShopCartActivity activity;

    ShopCartCountdownHandler(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.remainingSeconds--;
                // Example: 125 seconds left becomes 124 and is shown as minutes 2 and seconds 4. A
                // value of 0 is still shown; the next tick takes it to -1 and hides everything.
                if (activity.remainingSeconds >= 0) {
                    activity.countdownText.setText(String.format(ContextUtils
                            .getString(R.string.shopcart_remind_countdown), String.valueOf(activity.remainingSeconds / 60), String.valueOf(activity.remainingSeconds % 60)));
                    activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.countdownLayout.setVisibility(View.GONE);
                    activity.countdownLine.setVisibility(View.GONE);
                    activity.countdownTip.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
