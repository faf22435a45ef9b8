/*
 * Handles the reply to the sign-up POST. Both outcomes first dismiss the shared LoadingDialog. A
 * success passes the raw body to AffirmSignUpActivity.onSubmitResponse together with the owning
 * activity. A failure shows a fixed toast and nothing else.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/** Reply of the event sign-up: hands the body to the sign-up screen. */
class SignUpCallback extends RequestCallBack<String> {

	private final AffirmSignUpActivity activity;

	SignUpCallback(AffirmSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog is dismissed before the body is handed on, so the handler starts with no
		// dialog showing.
		LoadingDialog.getInstance().dismiss();
		AffirmSignUpActivity.onSubmitResponse(activity, responseInfo.result);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		LoadingDialog.getInstance().dismiss();
		ContextUtils.showToast("请求网络失败");
	}
}
