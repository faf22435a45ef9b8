/*
 * Receives the save response for MemberDetailActivity and passes the raw response string to
 * handleSaveResponse. Only a successful response reaches the activity.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MemberDetailSaveCallback
        extends RequestCallBack<String>
{
    
    private final MemberDetailActivity activity;
    
    MemberDetailSaveCallback(MemberDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(HttpException exception, String message)
    {
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        activity.handleSaveResponse(responseInfo.result);
    }
}
