/*
 * When notified ready, passes the trade id of the activity's currentTrade to payTrade, so
 * currentTrade must already be set.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.OnReadyListener;

class TradeActionListener implements OnReadyListener
{
  final ShopCartActivity activity;

  TradeActionListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReady()
  {
    this.activity.payTrade(this.activity.currentTrade.getTrade_id());
  }
}
