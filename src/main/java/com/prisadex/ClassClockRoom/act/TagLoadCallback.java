/*
 * Delivers a tag request's result to ModifyTagActivity. A failure shows a fixed toast, and a
 * success forwards the raw response body to handleTagResult without parsing it here.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TagLoadCallback extends RequestCallBack<String> {

    final ModifyTagActivity activity;

    TagLoadCallback(ModifyTagActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleTagResult(responseInfo.result);
    }
}
