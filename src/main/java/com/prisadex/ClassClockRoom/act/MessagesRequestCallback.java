/*
 * Receives the response of a request made for one entry of Messages_Activity, identified by the
 * position fixed at construction. On success the raw response and that position go to
 * handleMessageResponse, and the response is then written to the debug log. On failure a fixed
 * toast message is shown.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.LogUtils;

class MessagesRequestCallback
        extends RequestCallBack<String>
{
    
    private final Messages_Activity activity;
    
    private final int position;
    
    MessagesRequestCallback(Messages_Activity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onFailure(HttpException arg0, String arg1)
    {
        ContextUtils
                .showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        activity.handleMessageResponse(
                responseInfo.result, position);
        LogUtils.debug("zzzzzzzzz",
                "???" + responseInfo.result);
    }
}
