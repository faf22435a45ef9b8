/*
 * Reads the order status for the shopping cart and sets the activity's layouts from it. A count of
 * "0" hides the bottom, settle and empty layouts. Any other count shows the bottom and settle
 * layouts, hides the hint, writes the count into countText and starts the countdown handler with
 * the seconds left until expiry. A failed request shows the network error toast.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.OrderStatus;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.LogUtils;

class ShopCartStatusCallback extends RequestCallBack<String>
{
  final ShopCartActivity activity;

  ShopCartStatusCallback(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    ContextUtils.showToast(ContextUtils.getString(R.string.network_codeerror_tips));
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    LogUtils.debug("shopCart", "是否显示红色条目+++++++++++" + responseInfo.result);
    OrderStatus orderStatus = JsonUtil.fromJson3(responseInfo.result, OrderStatus.class);
    // The reply is used only with code 1 and msg "ok"; any other reply, or a null parse result,
    // leaves every view as it was.
    if (orderStatus != null && orderStatus.getCode() == 1 && orderStatus.getMsg().equals("ok"))
    {
      OrderStatus.OrderDesc orderDesc = orderStatus.getData();
      // The count is compared as a string, so a value such as "00" takes the else branch.
      if (orderDesc.getCount().equals("0"))
      {
        this.activity.bottomLayout.setVisibility(View.GONE);
        this.activity.settleLayout.setVisibility(View.GONE);
        this.activity.emptyLayout.setVisibility(View.GONE);
      }
      else
      {
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        this.activity.settleLayout.setVisibility(View.VISIBLE);
        this.activity.hintLayout.setVisibility(View.GONE);
        this.activity.countText.setText(String.format(ContextUtils.getString(R.string.order_s_hint), orderDesc.getCount()));
        // The countdown uses the server's nowtime rather than the device clock. For example, 1000
        // - 400 gives 600 seconds.
        this.activity.remainingSeconds = (int) (Long.parseLong(orderDesc.getExpire_time()) - orderDesc.getNowtime());
        // remainingSeconds is set before the message is sent, so the handler sees the new value.
        this.activity.countdownHandler.sendEmptyMessage(0);
      }
    }
  }
}
