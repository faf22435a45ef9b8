/*
 * Network callback for OrganizationTeacherListActivity's load request: a successful response's raw
 * string is handed to handleLoadResult, and a failure only shows a network-failure toast, leaving
 * the list as it was.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrganizationTeacherLoadCallback extends RequestCallBack<String> {
    final OrganizationTeacherListActivity activity;

    OrganizationTeacherLoadCallback(OrganizationTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        this.activity.handleLoadResult(response.result);
    }
}
