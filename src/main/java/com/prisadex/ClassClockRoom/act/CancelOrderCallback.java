/*
 * Receives the result of a cancel-order HTTP request for MineOrderActivity. It carries the order
 * id and order list fixed at construction, so handleCancelResponse gets them together with the raw
 * response string. On failure it shows a fixed toast message and closes the shared loading dialog.
 * On success it closes the dialog first and then passes the response on.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Callback for the cancel-order request.
 */
class CancelOrderCallback
        extends RequestCallBack<String>
{
    
    
    private final MineOrderActivity activity;
    
    private final String orderId;
    
    private final ArrayList orders;
    
    CancelOrderCallback(MineOrderActivity activity, String orderId,
            ArrayList orders)
    {
        this.activity = activity;
        this.orderId = orderId;
        this.orders = orders;
    }
    
    @Override
    public void onFailure(HttpException exception, String string)
    {
        ContextUtils
                .showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
        LoadingDialog.getDialog().dismiss();
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        LoadingDialog.getDialog().dismiss();
        activity.handleCancelResponse(responseInfo.result, orderId, orders);
    }
}
