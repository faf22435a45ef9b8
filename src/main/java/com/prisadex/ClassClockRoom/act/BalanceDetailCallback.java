/*
 * Handles the reply for one page of MyBalanceDetailActivity's history. Both outcomes close the
 * loading dialog and end the pull-to-refresh animation, and only a success passes the body on.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Reply of a page of the balance history.
 */
class BalanceDetailCallback extends RequestCallBack<String> {

    private final MyBalanceDetailActivity activity;

    BalanceDetailCallback(MyBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.getInstance().dismiss();
        activity.listView.onRefreshComplete();
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.getInstance().dismiss();
        // onRefreshComplete runs first, so the list stops refreshing whatever
        // handleBalanceResponse then does with the body.
        activity.listView.onRefreshComplete();
        activity.handleBalanceResponse(responseInfo.result);
    }
}
