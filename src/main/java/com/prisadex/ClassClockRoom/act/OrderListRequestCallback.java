package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Reply of the course order list.
 */
class OrderListRequestCallback extends RequestCallBack<String> {

    private final MineOrderCourseActivity activity;

    OrderListRequestCallback(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.getInstance().dismiss();
        // A failed pull-up gives its page back, so the next pull asks for the same orders.
        if (!activity.firstPage) {
            activity.pageOffset -= activity.pageSize;
        }
        activity.listView.onRefreshComplete();
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.getInstance().dismiss();
        activity.handleOrderListResponse(responseInfo.result);
    }
}
