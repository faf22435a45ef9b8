/*
 * Callback for the order list request in which both outcomes close the LoadingDialog singleton;
 * success then passes the raw reply to showOrderDetail, and failure shows a network-failure toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class OrderDetailListCallback extends RequestCallBack<String> {

    final OrderDetailListActivity activity;

    OrderDetailListCallback(OrderDetailListActivity orderDetailListActivity) {
        this.activity = orderDetailListActivity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// The dialog closes before showOrderDetail on both paths, so it is gone even if processing
		// throws.
		LoadingDialog.getInstance().dismiss();

        this.activity.showOrderDetail(info.result);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Here the toast comes before dismissal, the reverse of the success path's order.
		ContextUtils.showToast("请求网络失败");
		LoadingDialog.getInstance().dismiss();
	}
}
