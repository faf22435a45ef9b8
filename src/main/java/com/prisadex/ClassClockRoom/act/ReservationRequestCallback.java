/*
 * Receives ReservationActivity's data request. A success passes the raw body to
 * handleReservationData, and a failure only shows a toast without closing any loading dialog.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ReservationRequestCallback extends RequestCallBack<String> {

    final ReservationActivity activity;

    ReservationRequestCallback(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求数据失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleReservationData(responseInfo.result);
    }
}
