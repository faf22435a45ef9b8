/*
 * Callback for PasswordActivity's reset request: the raw response string goes to
 * handleSubmitResult on success, and a failure shows a network-failure toast and then calls
 * resetSubmit on the activity.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class PasswordResetCallback extends RequestCallBack<String> {
    final PasswordActivity activity;

    PasswordResetCallback(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ContextUtils.showToast("请求网络失败");
        this.activity.resetSubmit();
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        this.activity.handleSubmitResult(response.result);
    }
}
