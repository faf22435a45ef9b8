/*
 * Handles the reply to the WiFi store list request. Both outcomes close the shared LoadingDialog
 * first. A success passes the raw body to AvailableWifiStoreActivity.onWifiStoreResponse. A
 * failure shows a fixed toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Hands the WiFi store list to the screen and closes the loading dialog either way.
 */
class WifiStoreCallback extends RequestCallBack<String> {
	final AvailableWifiStoreActivity activity;

	WifiStoreCallback(AvailableWifiStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog is closed before the body is handed on, so the handler never runs while it is
		// still showing.
		LoadingDialog.getInstance().close();
		AvailableWifiStoreActivity.onWifiStoreResponse(activity, responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.getInstance().close();
		ContextUtils.showToast("请求网络失败");
	}
}
