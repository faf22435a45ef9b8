/*
 * Forwards the raw reply of the order detail data request to onDataResult; on failure it shows a
 * data-request failure toast and, unlike several sibling callbacks, leaves the LoadingDialog
 * alone.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrderDetailDataCallback extends RequestCallBack<String> {

    final OrderDetailActivity activity;

    OrderDetailDataCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> info) {
        this.activity.onDataResult(info.result);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ContextUtils.showToast("请求数据失败");
	}
}
