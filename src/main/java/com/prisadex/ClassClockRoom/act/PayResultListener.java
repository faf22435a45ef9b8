/*
 * Routes the payment SDK's result for an order in MineOrderActivity to the next screen. A success
 * code opens AliPay_PayOKActivity with the commit, trade id, order list and name as extras. The
 * fail and cancel codes both open AliPay_PayFailActivity with the commit, trade id and name, but
 * without the order list. Any other result code starts nothing.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;
import com.prisadex.ClassClockRoom.bean.CartCommit;

import java.util.ArrayList;

class PayResultListener
        implements IPayResult
{
    
    private final MineOrderActivity activity;
    
    private final CartCommit commit;
    
    private final String tradeId;
    
    private final ArrayList orders;
    
    private final String name;
    
    PayResultListener(MineOrderActivity activity,
            CartCommit commit,
            String tradeId,
            ArrayList orders,
            String name)
    {
        this.activity = activity;
        this.commit = commit;
        this.tradeId = tradeId;
        this.orders = orders;
        this.name = name;
    }
    
    @Override
    public void payResult(int resultCode, String reason, String result)
    {
        
        if (resultCode == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode())
        {
            Intent intent = new Intent(activity, AliPay_PayOKActivity.class);
            // The extra keys, including the spelling "sucess", are what the receiving activity
            // must look up, so a key renamed here only would no longer be found there.
            intent.putExtra("sucess", commit);
            intent.putExtra("sid", tradeId);
            intent.putExtra("order2", orders);
            intent.putExtra("name", name);
            activity.startActivity(intent);
            
        }
        else if (resultCode == EvdeTraResultCode.PAY_FAIL_CODE.getCode())
        {
            Intent intent = new Intent(activity, AliPay_PayFailActivity.class);
            intent.putExtra("fail", commit);
            intent.putExtra("sid", tradeId);
            intent.putExtra("name", name);
            activity.startActivity(intent);
        }
        else if (resultCode == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode())
        {
            // Cancellation is treated exactly like failure, with the same target screen and keys.
            Intent intent = new Intent(activity, AliPay_PayFailActivity.class);
            intent.putExtra("fail", commit);
            intent.putExtra("sid", tradeId);
            intent.putExtra("name", name);
            activity.startActivity(intent);
        }
    }
    
}
