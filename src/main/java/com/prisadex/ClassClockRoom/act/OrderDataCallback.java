package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Loads order details. Failure only shows a toast; success passes the raw body to handleOrderInfo.
 */
class OrderDataCallback extends RequestCallBack<String> {

    final OrderConfirmationActivity activity;

    OrderDataCallback(OrderConfirmationActivity orderconfirmationactivity) {
        super();
        activity = orderconfirmationactivity;
    }

    @Override
	public void onFailure(HttpException httpexception, String s) {
        ContextUtils.showToast("请求数据失败");
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
        activity.handleOrderInfo(responseinfo.result);
    }
}
