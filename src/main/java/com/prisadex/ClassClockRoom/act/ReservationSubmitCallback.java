/*
 * Handles ReservationActivity's submit response. A failure shows a toast, a success logs the body
 * and passes it to handleReservationResult, and both paths close the shared loading dialog.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.LogUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class ReservationSubmitCallback extends RequestCallBack<String> {

    final ReservationActivity activity;

    ReservationSubmitCallback(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求数据失败");
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.debug("新版预订", "结果返回值" + responseInfo.result);
        activity.handleReservationResult(responseInfo.result);
        // The dismiss comes after the handler, so the dialog stays up while the result is
        // processed.
        LoadingDialog.getInstance().dismiss();
    }
}
