/*
 * Network callback that passes the owning CourseOrderDetailActivity and the response body to its
 * static handleResult on success. On failure it only shows a network error toast and leaves the
 * page unchanged.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** 网络接口回调 */
class CourseOrderDetailLoadCallBack extends RequestCallBack<String> {

	/** 所属页面 */
	private final CourseOrderDetailActivity activity;
	
	/** 构造器 */
	CourseOrderDetailLoadCallBack(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onSuccess(ResponseInfo<String> responseInfo) {
		CourseOrderDetailActivity.handleResult(activity, responseInfo.result);
	}

	@Override public void onFailure(HttpException e, String s) {
		ContextUtils.showToast("请求网络失败");
	}
}
