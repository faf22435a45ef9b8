/*
 * Hands the reply to a cart update request to ShopCartActivity.handleUpdateResponse and then logs
 * it. A failure shows the network error toast and dismisses the loading dialog.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.LogUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class ShopCartUpdateCallback extends RequestCallBack<String>
{
  final ShopCartActivity activity;

  ShopCartUpdateCallback(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    ContextUtils.showToast(ContextUtils.getString(R.string.network_codeerror_tips));
    LoadingDialog.getInstance().dismiss();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    // The handler runs before the log call, so an exception thrown inside it skips the log.
    this.activity.handleUpdateResponse(responseInfo.result);
    LogUtils.debug("shopCart", "+++++++++++++++++++++++++json" + responseInfo.result);
  }
}
