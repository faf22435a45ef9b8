/*
 * Network callback for an upload from OrganizationMienActivity that keeps the File that was sent,
 * so on success handleUploadResult receives both the raw response string and that same file; on
 * failure only a network-failure toast appears.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.io.File;

class OrganizationMienUploadCallback extends RequestCallBack<String> {
    final OrganizationMienActivity activity;
    final File file;

    OrganizationMienUploadCallback(OrganizationMienActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        this.activity.handleUploadResult(response.result, this.file);
    }
}
