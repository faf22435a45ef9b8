/*
 * Network callback that gives the response body to CourseOrderDetailActivity.onInfoLoaded on
 * success. On failure it only shows a toast and leaves the page unchanged.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** 网络接口回调 */
class CourseOrderDetailInfoCallBack extends RequestCallBack<String> {

	/** 所属页面 */
	private final CourseOrderDetailActivity activity;
	
	/** 构造器 */
	CourseOrderDetailInfoCallBack(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.onInfoLoaded(responseInfo.result);
	}

	/**
	 * No loading dialog is dismissed here, and no retry is made.
	 */
	@Override public void onFailure(HttpException e, String s) {
		ContextUtils.showToast("请求网络失败");
	}
	
}
