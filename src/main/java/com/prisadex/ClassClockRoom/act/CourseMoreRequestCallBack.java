/*
 * Network callback for CourseMoreActivity that passes the response body and its request tag to
 * handleResponse, so one callback class can serve several requests.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/** 请求网络回调处理类 */
class CourseMoreRequestCallBack extends RequestCallBack<String> {
	
	/** 所属页面 */
	private final CourseMoreActivity activity;
	
	/** 请求标记 */
	private final String extra;
	
	/** 构造器 */
	CourseMoreRequestCallBack(CourseMoreActivity activity, String extra) {
		this.activity = activity;
		this.extra = extra;
	}
	
	@Override public void onSuccess(final ResponseInfo<String> responseInfo) {
		//隐藏加载
		LoadingDialog.getInstance().dismiss();
		//处理返回数据
		activity.handleResponse(responseInfo.result, extra);
	}
	
	@Override public void onFailure(HttpException e, String s) {
		//提示错误
		ContextUtils.showToast("请求网络失败");
		//隐藏加载
		LoadingDialog.getInstance().dismiss();
	}
	
}
