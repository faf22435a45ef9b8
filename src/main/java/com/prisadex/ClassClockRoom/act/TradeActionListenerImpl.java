/*
 * When the readiness callback fires, submits a trade for the order detail activity's current
 * order, reading its trade id at that moment rather than at construction.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.OnReadyListener;

class TradeActionListenerImpl implements OnReadyListener {

    final OrderDetailActivity activity;

    TradeActionListenerImpl(OrderDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReady() {
        this.activity.submitTrade(this.activity.order.getTrade_id());
	}
}
