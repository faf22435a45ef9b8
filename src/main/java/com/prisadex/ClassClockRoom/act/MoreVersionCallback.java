/*
 * Handles the version-check request for the version screen. A successful reply's string body goes
 * to the activity's handleVersionResponse, and a failure shows a network-failure toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class MoreVersionCallback extends RequestCallBack<String> {
    final PersonalCenter_MoreVersionActivity activity;

    MoreVersionCallback(PersonalCenter_MoreVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // No parsing happens here, and the activity receives the body unchanged.
        activity.handleVersionResponse(result);
    }
}
