/*
 * Carries a string captured when the request was built into the save response. On success, the raw
 * body and that string go together to ModifyTagActivity.handleSaveResult, even if the activity's
 * fields have changed since. A failure only shows a fixed toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TagSaveCallback extends RequestCallBack<String> {

    final ModifyTagActivity activity;
    final String tag;

    TagSaveCallback(ModifyTagActivity activity, String s) {
        this.activity = activity;
        tag = s;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleSaveResult(responseInfo.result, tag);
    }
}
