/*
 * Passes a refreshed shopping-cart response to ShopCartActivity.handleCartResponse after logging
 * it under the "shopCart" tag. A failed request only shows a fixed toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.LogUtils;

class ShopCartRefreshCallback extends RequestCallBack<String>
{
  final ShopCartActivity activity;

  ShopCartRefreshCallback(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    ContextUtils.showToast("请求数据失败");
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    LogUtils.debug("shopCart", "yyyyyyyyyyyyyyyyyyyyyyyyyyy" + responseInfo.result);
    // The raw string is handed over unparsed, so all JSON handling happens in handleCartResponse.
    this.activity.handleCartResponse(responseInfo.result);
  }
}
