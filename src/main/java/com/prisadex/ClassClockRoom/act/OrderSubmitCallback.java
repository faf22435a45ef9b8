/*
 * Ends an order submission for OrderConfirmationActivity. The shared LoadingDialog singleton is
 * dismissed on both paths, so the spinner does not stay up after the request returns. A failure
 * adds a fixed toast, and a success passes the raw body to handleResponse.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class OrderSubmitCallback extends RequestCallBack<String> {
    final OrderConfirmationActivity activity;

    OrderSubmitCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8BF7\u6C42\u7F51\u7EDC\u5931\u8D25");
        LoadingDialog.getInstance().dismiss();
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        // Dismissed before handleResponse runs, so the spinner closes even if that method throws.
        LoadingDialog.getInstance().dismiss();
        activity.handleResponse(responseInfo.result);
    }
}
