/*
 * Pairs a request with the change-mobile activity's handleSecondResponse, passing it the raw
 * string body on success. On failure it shows only a network-failure toast, so any retry handling
 * rests with the activity.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ChangeMobileSecondCallback extends RequestCallBack<String> {
    final PersonalCenter_ChangeMobileActivity activity;

    ChangeMobileSecondCallback(PersonalCenter_ChangeMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.handleSecondResponse(result);
    }
}
