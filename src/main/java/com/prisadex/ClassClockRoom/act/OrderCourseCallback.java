/*
 * Callback for the order course request that closes the shared LoadingDialog singleton in both
 * outcomes; success passes the raw reply to processData, failure shows a network-failure toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class OrderCourseCallback extends RequestCallBack<String> {

    final OrderCourseActivity activity;

    OrderCourseCallback(OrderCourseActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// Dismissed before processData runs, so a dialog shown during processing is not closed by
		// this line.
		LoadingDialog.getInstance().dismiss();
        this.activity.processData(info.result);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ContextUtils.showToast("请求网络失败");
		LoadingDialog.getInstance().dismiss();
	}
}
