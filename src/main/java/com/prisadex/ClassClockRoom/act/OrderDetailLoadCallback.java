/*
 * Passes the raw reply of the load request to onLoadResult; failure shows only the request_failed
 * string. No loading dialog is touched on either path, and the reply is forwarded without parsing
 * or checks.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrderDetailLoadCallback extends RequestCallBack<String> {

    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.onLoadResult(responseInfo.result);
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        ContextUtils.showToast(ContextUtils.getString(R.string.request_failed));
    }
}
