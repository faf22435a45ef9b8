/*
 * Handles the response of an order cancel request. A failure shows a fixed toast; a success passes
 * the raw body to the fragment's handleCancelResult.
 */
package com.prisadex.ClassClockRoom.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ResultCallback extends RequestCallBack<String> {
    final MineOrderFragment owner;

    ResultCallback(MineOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        owner.handleCancelResult(info.result);
    }
}
