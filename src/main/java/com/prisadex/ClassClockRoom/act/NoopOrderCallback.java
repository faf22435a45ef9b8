/*
 * Request callback for OrderConfirmationActivity that ignores both outcomes: a failure shows no
 * message and a success leaves the response body unread, so the caller gets no feedback from this
 * request.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NoopOrderCallback extends RequestCallBack<String> {
    final OrderConfirmationActivity activity;

    NoopOrderCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
    }
}
