/*
 * On success, passes the raw response string of MainActivity's request to handleResult. Only a
 * successful response reaches the activity.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MainRequestCallback
        extends RequestCallBack<String>
{
    
    private final MainActivity activity;
    
    MainRequestCallback(MainActivity activity)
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
        activity.handleResult(responseInfo.result);
    }
}
