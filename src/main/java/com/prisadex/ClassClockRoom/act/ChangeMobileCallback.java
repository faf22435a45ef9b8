/*
 * Forwards the string body of a successful mobile-change request to the activity's
 * handleChangeMobileResponse. On a network failure it only shows a toast and changes nothing on
 * the activity.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ChangeMobileCallback extends RequestCallBack<String> {
    final PersonalCenter_ChangeMobileActivity activity;

    ChangeMobileCallback(PersonalCenter_ChangeMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.handleChangeMobileResponse(result);
    }
}
