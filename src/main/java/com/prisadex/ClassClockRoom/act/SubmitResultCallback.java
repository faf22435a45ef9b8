/*
 * Handles the reply to a shopping-cart submit. It reads the integer "code" field from the JSON
 * body and passes it, with the full response string, to ShopCartActivity.handleSubmitResult,
 * logging the body and the code along the way. A network failure and an unreadable body both end
 * in the same fixed toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SubmitResultCallback extends RequestCallBack<String>
{
  final ShopCartActivity activity;

  SubmitResultCallback(ShopCartActivity activity)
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
    LogUtils.debug("shopCart", "\u63d0\u4ea4\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002" + responseInfo.result);
    JSONTokener tokener = new JSONTokener(responseInfo.result);
    try
    {
      // getInt throws JSONException when "code" is missing or not numeric, for example
      // {"code":"x"}, which sends control to the catch block.
      int code = new JSONObject(tokener).getInt("code");
      LogUtils.debug("shopCart", "\u63d0\u4ea4\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002" + code);
      this.activity.handleSubmitResult(code, responseInfo.result);
    }
    catch (JSONException e)
    {
      // On malformed JSON the stack trace is printed and a toast is shown; handleSubmitResult is never called.
      e.printStackTrace();
      ContextUtils.showToast("请求数据失败");
    }
  }
}
