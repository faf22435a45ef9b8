/*
 * Submit-request callback for registration. It passes the response string, plus the value captured
 * at construction, to the activity's handleSubmitResponse. A failure only shows a network-failure
 * toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class RegisterSubmitCallback extends RequestCallBack<String> {
    final RegisterActivity activity;
    /**
     * Kept only to be handed back alongside the response body.
     */
    final String value;
    RegisterSubmitCallback(RegisterActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String response = responseInfo.result;
        activity.handleSubmitResponse(response, value);
    }
}
