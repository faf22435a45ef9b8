/*
 * Handles a request's result for MineOrganizationActivity. A failure shows a fixed toast, and a
 * success forwards the raw body to handleOrganizationResult. Unlike OrgInfoCallback, neither path
 * touches the LoadingDialog.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrgLoadCallback extends RequestCallBack<String> {
    final MineOrganizationActivity activity;

    OrgLoadCallback(MineOrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8BF7\u6C42\u7F51\u7EDC\u5931\u8D25");
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleOrganizationResult(responseInfo.result);
    }
}
