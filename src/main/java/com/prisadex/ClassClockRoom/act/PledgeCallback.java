/*
 * Completes a pledge request for the pledge screen. Success passes the response string to
 * handlePledgeResponse, while failure shows a network-error toast and dismisses the shared
 * LoadingDialog instance.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class PledgeCallback extends RequestCallBack<String> {
    final Pledge_Activity activity;

    PledgeCallback(Pledge_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
        // Without this, the loading dialog would stay up after a failed request.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.handlePledgeResponse(result);
    }
}
