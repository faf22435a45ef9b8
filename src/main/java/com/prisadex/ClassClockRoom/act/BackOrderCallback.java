/*
 * Receives the result of an HTTP request made for BackOrderActivity. A failure shows a fixed toast
 * and nothing else, while a success passes the raw response body string, unparsed, to the
 * activity's handleRefundResult.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class BackOrderCallback extends RequestCallBack<String> {

    final BackOrderActivity activity;

    BackOrderCallback(BackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleRefundResult(responseInfo.result);
    }
}
