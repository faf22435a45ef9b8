package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Fire-and-forget request: success and failure are both ignored, and the response body is
 * discarded.
 */
class NoopOrderCallback extends RequestCallBack<String> {
    final OrderConfirmationActivity activity;

    NoopOrderCallback(OrderConfirmationActivity orderconfirmationactivity) {
        super();
        activity = orderconfirmationactivity;
    }

    @Override
	public void onFailure(HttpException httpexception, String s) {
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
    }
}
