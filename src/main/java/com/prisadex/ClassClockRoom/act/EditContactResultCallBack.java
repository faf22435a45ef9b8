/*
 * Network callback that gives the response body to EditContactActivity.handleContactResult on
 * success. On failure it only shows a toast and leaves the form as it was.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** 网络回调 */
class EditContactResultCallBack extends RequestCallBack<String> {
	/** 所属页面 */
	private final EditContactActivity activity;
	
	/** 构造器 */
	EditContactResultCallBack(EditContactActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.handleContactResult(responseInfo.result);
	}
	
	@Override public void onFailure(HttpException e, String s) {
		//提示网络错误
		ContextUtils.showToast("请求网络失败");
	}
	
}
