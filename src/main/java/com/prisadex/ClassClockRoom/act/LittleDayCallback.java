/*
 * Receives the offset-time request for the little-day screen. A success logs the raw body and
 * passes it to handleOffsetTimeResult, and a failure only shows a toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.LogUtils;

class LittleDayCallback extends RequestCallBack<String> {

    final ReservationDateLittleDayActivity activity;

    LittleDayCallback(ReservationDateLittleDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.debug("偏移时间", ":" + responseInfo.result);
        activity.handleOffsetTimeResult(responseInfo.result);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Unlike the reservation callbacks, this failure path closes no loading dialog.
        ContextUtils.showToast("请求数据失败");
    }


}
