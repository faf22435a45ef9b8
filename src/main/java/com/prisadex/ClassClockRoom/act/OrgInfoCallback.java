/*
 * Receives a request's result for MineOrganizationActivity. A failure shows a fixed toast and
 * dismisses the shared LoadingDialog. A success dismisses nothing here and only passes the raw
 * body to handleResult.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class OrgInfoCallback extends RequestCallBack<String> {
    final MineOrganizationActivity activity;

    OrgInfoCallback(MineOrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onFailure(HttpException httpException, String s) {
        ContextUtils.showToast("\u8BF7\u6C42\u7F51\u7EDC\u5931\u8D25");
        LoadingDialog.getInstance().dismiss();
    }

    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleResult(responseInfo.result);
    }
}
