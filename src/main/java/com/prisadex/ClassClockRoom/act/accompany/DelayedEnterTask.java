package com.prisadex.ClassClockRoom.act.accompany;

import android.view.View;

/**
 * Hides the WiFi tip of the waiting screen a while after it was entered.
 */
class DelayedEnterTask implements Runnable {
    final StayStartVideoActivity activity;

    DelayedEnterTask(StayStartVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.tipLayout != null) {
            activity.tipLayout.setVisibility(View.GONE);
        }
    }
}
