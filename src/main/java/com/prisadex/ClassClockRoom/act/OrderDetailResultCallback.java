/*
 * Hands the reply of an order cancel request to OrderDetailActivity.onDetailResult, which parses
 * it and chooses the dialog or toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Success goes to onDetailResult. Failure only shows a toast and dismisses no loading dialog.
 */
class OrderDetailResultCallback extends RequestCallBack<String> {

    final OrderDetailActivity activity;

    OrderDetailResultCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.onDetailResult(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// The library's exception and message are not shown; the user sees only the generic
		// request-failed text.
		ContextUtils.showToast(ContextUtils.getString(R.string.request_failed));
	}
}
