/*
 * Receives the order-detail response for AliPay_PayOKActivity and passes the raw string to
 * parseOrderDetail. On failure it shows a fixed toast message and makes singleOrderButton
 * clickable again, so the button can be pressed once more.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Callback on requesting order details.
 */
class PayOkCallback
        extends RequestCallBack<String>
{
    
    private final AliPay_PayOKActivity activity;
    
    PayOkCallback(AliPay_PayOKActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(HttpException exception, String string)
    {
        ContextUtils
                .showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
        activity.singleOrderButton.setClickable(true);
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        activity.parseOrderDetail(responseInfo.result);
    }
}
