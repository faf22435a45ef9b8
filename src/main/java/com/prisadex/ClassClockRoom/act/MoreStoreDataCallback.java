/*
 * Handles one HTTP response for MoreStoreActivity. On failure it shows a fixed toast; on success
 * it hands the raw body string to the activity's handleStoreResult. Unlike MoreStoreLoadCallback,
 * it touches neither the page counter nor the pull-to-refresh view.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class MoreStoreDataCallback extends RequestCallBack<String> {
    final MoreStoreActivity activity;

    MoreStoreDataCallback(MoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8BF7\u6C42\u7F51\u7EDC\u5931\u8D25");
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleStoreResult(responseInfo.result);
    }

}
