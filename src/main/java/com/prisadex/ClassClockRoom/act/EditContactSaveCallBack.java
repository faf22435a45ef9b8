/*
 * Network callback that gives the save response body to EditContactActivity.handleSaveResult on
 * success. On failure it only shows a toast, and the edited values stay on screen.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** 网络回调 */
class EditContactSaveCallBack extends RequestCallBack<String> {
	/** 所属页面 */
	private final EditContactActivity activity;
	
	/** 构造器 */
	EditContactSaveCallBack(EditContactActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.handleSaveResult(responseInfo.result);
	}
	
	@Override public void onFailure(HttpException e, String s) {
		//提示网络错误
		ContextUtils.showToast("请求网络失败");
	}
	
}
