/*
 * Callback for the add-teacher request: the server's raw reply goes unparsed to handleAddResult,
 * while a transport failure shows a network-failure toast and nothing else.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrganizationAddTeacherCallback extends RequestCallBack<String> {

    final OrganizationAddTeacherActivity activity;

    OrganizationAddTeacherCallback(OrganizationAddTeacherActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> info) {
        this.activity.handleAddResult(info.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ContextUtils.showToast("请求网络失败");
	}

}
