package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Reply of a page of invoice records.
 */
class InvoiceRecordsRequestCallback extends RequestCallBack<String> {

    private final InvoiceRecordsActivity activity;

    InvoiceRecordsRequestCallback(InvoiceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.getInstance().dismiss();
        // A failed pull-up gives its page back, so the next pull asks for the same records.
        if (!activity.firstPage) {
            activity.offset -= activity.pageSize;
        }
        activity.listView.onRefreshComplete();
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.getInstance().dismiss();
        activity.listView.onRefreshComplete();
        activity.handleRecordsResponse(responseInfo.result);
    }
}
