/*
 * Network callback that passes the owning EditContactActivity and the response body to its static
 * handleResult on success. On failure it only shows a toast, and the page keeps its current
 * fields.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** 网络回调 */
class EditContactLoadCallBack extends RequestCallBack<String> {
	/** 所属页面 */
	private final EditContactActivity activity;
	
	/** 构造器 */
	EditContactLoadCallBack(EditContactActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onSuccess(ResponseInfo<String> responseInfo) {
		//处理数据
		EditContactActivity.handleResult(activity, responseInfo.result);
	}
	
	@Override public void onFailure(HttpException e, String s) {
		//提示错误
		ContextUtils.showToast("请求网络失败");
	}
	
}
