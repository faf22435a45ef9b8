/*
 * Network callback that passes the owning InvoiceInformationActivity and the response body to its
 * static handleResult on success. On failure it only shows a network error toast and leaves the
 * page unchanged.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** 网络接口回调 */
class InvoiceInformationLoadCallBack extends RequestCallBack<String> {
    
    /** 所属页面 */
    private final InvoiceInformationActivity activity;
    
    /** 构造器 */
    InvoiceInformationLoadCallBack(InvoiceInformationActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onSuccess(ResponseInfo<String> responseInfo) {
        InvoiceInformationActivity.handleResult(activity, responseInfo.result);
    }

    @Override public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
    }
    
}
