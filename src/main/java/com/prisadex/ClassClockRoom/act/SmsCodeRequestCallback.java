/*
 * Receives the response of the code request started from LoginActivity and passes the raw string
 * to handleWorkingKeyResponse. On failure it shows the server_error string resource and leaves the
 * login button as it is.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class SmsCodeRequestCallback
        extends RequestCallBack<String>
{
    
    private final LoginActivity activity;
    
    SmsCodeRequestCallback(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(HttpException arg0, String string)
    {
        ContextUtils.showToast(ContextUtils.getString(R.string.server_error));
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> result)
    {
        String response = result.result;
        activity.handleWorkingKeyResponse(response);
    }
}
