/*
 * Callback for an upload tied to one file. On success, the response text and that same file are
 * passed to the activity's handleUploadResponse, so the handler can relate the reply to the file.
 * On failure, only the network_error toast appears.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.io.File;

class PublishCourseUploadCallback extends RequestCallBack<String> {
    final PublishCourseSecondActivity activity;
    final File file;
    PublishCourseUploadCallback(PublishCourseSecondActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast(ContextUtils.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.handleUploadResponse(result, file);
    }
}
