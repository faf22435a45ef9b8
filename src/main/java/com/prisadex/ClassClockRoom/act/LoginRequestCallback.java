/*
 * Receives the login HTTP response for LoginActivity. Success passes the raw response string to
 * handleLoginResponse. Failure shows the network_error string resource and resets the login
 * button.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class LoginRequestCallback
        extends RequestCallBack<String>
{
    
    private final LoginActivity activity;
    
    LoginRequestCallback(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(HttpException arg0, String response)
    {
        ContextUtils
                .showToast(activity.getResources()
                        .getString(R.string.network_error));
        // Progress is reset to 0 and the shake animation plays. Clickability is restored so that
        // another login attempt can be started from the same button.
        activity.loginButton.setProgress(0);
        activity.loginButton.startAnimation(activity.shakeAnimation);
        activity.loginButton.setClickable(true);
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String response = responseInfo.result;
        activity.handleLoginResponse(response);
    }
}
