/*
 * Forwards the raw store-information response to SingleStoreActivity.handleStoreInfo. On failure
 * it shows a fixed toast without touching the activity.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class SingleStoreInfoCallback extends RequestCallBack<String>
{
  final SingleStoreActivity activity;

  SingleStoreInfoCallback(SingleStoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String message)
  {
    ContextUtils.showToast("请求网络失败");
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    // No parsing happens here; the string reaches the activity unchanged.
    this.activity.handleStoreInfo(responseInfo.result);
  }
}
