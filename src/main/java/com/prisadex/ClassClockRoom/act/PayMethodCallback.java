package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.OnReadyListener;

/**
 * Once the wallet SDK is ready, creates the pay order of the chosen course order.
 */
class PayMethodCallback implements OnReadyListener {

    private final MineOrderCourseActivity activity;

    PayMethodCallback(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.requestCreateOrder();
    }
}
