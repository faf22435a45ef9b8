/*
 * Delivers a data request's result to OrderConfirmationActivity. A network failure shows a fixed
 * toast message, and a success passes the raw response string unparsed to handleOrderInfo; no
 * loading dialog is closed here.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrderDataCallback extends RequestCallBack<String> {

    final OrderConfirmationActivity activity;

    OrderDataCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("请求数据失败");
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleOrderInfo(responseInfo.result);
    }
}
