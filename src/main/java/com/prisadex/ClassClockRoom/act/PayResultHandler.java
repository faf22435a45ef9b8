/*
 * Maps the payment SDK's result code onto OrderConfirmationActivity: the success code calls
 * onPaySucceeded, while the fail and cancel codes both call onPayFailed. Any other code is
 * ignored.
 */
package com.prisadex.ClassClockRoom.act;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;

//支付处理 
class PayResultHandler implements IPayResult {
    final OrderConfirmationActivity activity;

    PayResultHandler(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
	public void payResult(int i, String s, String s1) {
        if (i == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) {
            activity.onPaySucceeded();
        } else if (i == EvdeTraResultCode.PAY_FAIL_CODE.getCode()) {
            activity.onPayFailed();
        } else if (i == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()) {
            activity.onPayFailed();
        }
    }
}
