/*
 * Callback for a shopping-cart load request. On failure it shows a fixed toast message. On success
 * it parses the response string into a ShopCart with JsonUtil.fromJson3.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.ShopCart;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;

class ShopCartLoadCallback extends RequestCallBack<String>
{
  final ShopCartActivity activity;

  ShopCartLoadCallback(ShopCartActivity activity)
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
    ShopCart shopCart = JsonUtil.fromJson3(responseInfo.result, ShopCart.class);
  }
}
