package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** Reply of create_order for an enrolment: hands the body and sign on to the pay SDK step. */
class CreateOrderRequestCallBack extends RequestCallBack<String> {

	private final CourseCommitActivity activity;

	CreateOrderRequestCallBack(CourseCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.handleCreateOrderResult(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		ContextUtils.showToast("请求网络失败");
	}
}
