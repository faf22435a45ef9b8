/*
 * Receives the order-submission response for MineOrderActivity. The commit, trade id, name and
 * order list fixed at construction are handed, together with the raw response, to
 * handleSubmitResponse on success. These are the same four values that OrderPayAction and
 * PayResultListener carry. On failure a fixed toast message is shown and nothing is passed on.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;

class SubmitOrderCallback
        extends RequestCallBack<String>
{
    
    private final MineOrderActivity activity;
    
    private final CartCommit commit;
    
    private final String tradeId;
    
    private final String name;
    
    private final ArrayList orders;
    
    SubmitOrderCallback(MineOrderActivity activity,
            CartCommit commit,
            String tradeId,
            String name,
            ArrayList orders)
    {
        this.activity = activity;
        this.commit = commit;
        this.tradeId = tradeId;
        this.name = name;
        this.orders = orders;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        ContextUtils
                .showToast("\u8bf7\u6c42\u6570\u636e\u5931\u8d25");
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // The argument order is commit, tradeId, name, orders, matching OrderPayAction's
        // constructor. PayResultListener takes orders before name, so check the order when passing
        // these values along.
        activity.handleSubmitResponse(responseInfo.result,
                commit,
                tradeId,
                name,
                orders);
    }
}
