/*
 * Receives the member-info HTTP response for MemberDetailActivity and passes the raw string to
 * handleInfoResponse on success. On failure it only shows a fixed toast message, and the activity
 * is not called.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class MemberInfoCallback
        extends RequestCallBack<String>
{
    
    private final MemberDetailActivity activity;
    
    MemberInfoCallback(MemberDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        ContextUtils
                .showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        activity.handleInfoResponse(responseInfo.result);
    }
}
