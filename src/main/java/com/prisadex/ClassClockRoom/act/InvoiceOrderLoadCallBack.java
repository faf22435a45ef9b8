/*
 * Network callback that passes the owning InvoiceOrderActivity and the response body to its static
 * handleResult on success. On failure it shows a toast and dismisses the shared loading dialog.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class InvoiceOrderLoadCallBack extends RequestCallBack<String> {
    
    private final InvoiceOrderActivity activity;
    
    InvoiceOrderLoadCallBack(InvoiceOrderActivity activity) {
        this.activity = activity;
    }
    
    /**
     * This path does not touch the loading dialog itself.
     */
    @Override public void onSuccess(ResponseInfo<String> responseInfo) {
        InvoiceOrderActivity.handleResult(activity, responseInfo.result);
    }

    @Override public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
        LoadingDialog.getInstance().dismiss();
    }
    
}
