/*
 * Handles the reply to MyWalletActivity's balance request. Both outcomes close the shared loading
 * dialog first. A success hands the raw body to handleBalanceResponse, and a failure only shows a
 * network error toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Reply of the wallet balance.
 */
class BalanceCallback extends RequestCallBack<String> {

    private final MyWalletActivity activity;

    BalanceCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // The dialog is dismissed before the toast, so it does not stay on screen after a failure.
        LoadingDialog.getInstance().dismiss();
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.getInstance().dismiss();
        activity.handleBalanceResponse(responseInfo.result);
    }
}
