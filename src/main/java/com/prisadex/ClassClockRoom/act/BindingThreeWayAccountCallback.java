/*
 * Handles the HTTP reply of an account-binding request. On success, the raw response body goes to
 * the activity's handleBindingResponse, together with the value and context captured at
 * construction. On failure, only a network-failure toast is shown.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class BindingThreeWayAccountCallback extends RequestCallBack<String> {
    final PersonalCenter_BindingThreeWayAccountActivity activity;
    /**
     * Held only so it can be passed back, unchanged, alongside the response body.
     */
    final String value;
    final Activity context;

    BindingThreeWayAccountCallback(PersonalCenter_BindingThreeWayAccountActivity activity, String value, Activity context) {
        this.activity = activity;
        this.value = value;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.handleBindingResponse(result, value, context);
    }
}
