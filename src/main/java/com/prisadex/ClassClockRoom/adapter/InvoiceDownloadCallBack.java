/*
 * Reports the result of an xUtils file download as a toast: the absolute path of the saved file on
 * success, a fixed message on failure.
 */
package com.prisadex.ClassClockRoom.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.io.File;

/**
 * Download of an invoice PDF: tells where it was saved, or that it failed.
 */
class InvoiceDownloadCallBack extends RequestCallBack<File> {

    private final InvoiceRecordsAdapter adapter;

    InvoiceDownloadCallBack(InvoiceRecordsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // responseInfo.result is the downloaded File, so the toast names where it was saved.
        ContextUtils.showToast("发票已下载到" + responseInfo.result.getAbsolutePath());
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // The exception and message are not shown; every failure gets the same text.
        ContextUtils.showToast("发票下载失败");
    }
}
