/*
 * Once the OnReadyListener source reports ready, asks OrderConfirmationActivity to request payment
 * again for its current payOrder's trade id; payOrder must be non-null by then.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.OnReadyListener;

class OrderPayRetryListener implements OnReadyListener {

    final OrderConfirmationActivity activity;

    OrderPayRetryListener(final OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onReady() {
        activity.requestPay(activity.payOrder.getTrade_id());
    }
}
