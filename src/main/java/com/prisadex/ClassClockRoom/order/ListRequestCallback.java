/*
 * HTTP callback for CourseOrderFragment. On success the raw response body goes to
 * handleDeleteResult. On failure it only shows a toast saying the network request failed.
 */
package com.prisadex.ClassClockRoom.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ListRequestCallback extends RequestCallBack<String> {
	
	final CourseOrderFragment owner;
	ListRequestCallback(CourseOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(HttpException arg0, String msg) {
		ContextUtils.showToast("请求网络失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> resp) {
		owner.handleDeleteResult(resp.result);
	}
}
