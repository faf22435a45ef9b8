package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.OnReadyListener;
import com.prisadex.ClassClockRoom.bean.result.UserAmountAddPayResult;

/**
 * Once the wallet SDK is ready, creates the pay order of the top-up's trade.
 */
class PayResultCallback implements OnReadyListener {

    private final PrepaidActivity activity;
    private final UserAmountAddPayResult payResult;

    PayResultCallback(PrepaidActivity activity, UserAmountAddPayResult payResult) {
        this.activity = activity;
        this.payResult = payResult;
    }

    @Override
    public void onReady() {
        activity.requestCreateOrder(payResult.getTrade_id());
    }
}
