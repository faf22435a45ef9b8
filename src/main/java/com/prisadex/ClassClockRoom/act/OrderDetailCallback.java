/*
 * Receives the order-detail response for MineOrderActivity. It keeps the Order2 it was created
 * for, so handleOrderDetailResponse gets both the raw response and that order. On failure it shows
 * the server_error string resource instead, and the handler is not called.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Call back after requesting order detail.
 */
class OrderDetailCallback
        extends RequestCallBack<String>
{
    
    private final MineOrderActivity activity;
    
    private final Order2 order;
    
    OrderDetailCallback(MineOrderActivity activity, Order2 order)
    {
        this.activity = activity;
        this.order = order;
    }
    
    @Override
    public void onFailure(HttpException arg0, String arg1)
    {
        ContextUtils.showToast(ContextUtils
                .getString(R.string.server_error));
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        activity.handleOrderDetailResponse(responseInfo.result, order);
    }
}
