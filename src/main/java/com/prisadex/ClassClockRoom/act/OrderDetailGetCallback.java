/*
 * Callback whose success hands the raw reply to onGetResult without touching the LoadingDialog,
 * while failure shows the request_failed string and dismisses that dialog. This callback does not
 * close the dialog on success.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class OrderDetailGetCallback extends RequestCallBack<String> {

    final OrderDetailActivity activity;

    OrderDetailGetCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.onGetResult(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ContextUtils.showToast(ContextUtils.getString(R.string.request_failed));
		LoadingDialog.getInstance().dismiss();
	}
}
