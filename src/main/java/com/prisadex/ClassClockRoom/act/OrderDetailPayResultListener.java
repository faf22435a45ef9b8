/*
 * Turns the wallet SDK's pay result into the next screen. Success opens AliPay_PayOKActivity; fail
 * or cancel opens AliPay_PayFailActivity. Each gets the order, sid and name that
 * OrderDetailActivity set on its last successful load. Any other result code opens nothing.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;

class OrderDetailPayResultListener implements IPayResult {

    /**
     * The fields are read when the result arrives, so the extras hold the activity's values as
     * they are when the cashier returns.
     */
    final OrderDetailActivity activity;

    OrderDetailPayResultListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void payResult(int resultCode, String msg, String data) {
		// Only success passes orderInfo as order2. Fail and cancel open the same fail page with
		// identical extras.
		if (resultCode == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) {
            Intent i = new Intent(this.activity, AliPay_PayOKActivity.class);
            i.putExtra("sucess", this.activity.order);
            i.putExtra("sid", this.activity.sid);
            i.putExtra("name", this.activity.name);
            i.putExtra("order2", this.activity.orderInfo);
            this.activity.startActivity(i);
		} else if (resultCode == EvdeTraResultCode.PAY_FAIL_CODE.getCode()) {
            Intent j = new Intent(this.activity, AliPay_PayFailActivity.class);
            j.putExtra("fail", this.activity.order);
            j.putExtra("sid", this.activity.sid);
            j.putExtra("name", this.activity.name);
            this.activity.startActivity(j);
		} else if (resultCode == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()) {
            Intent k = new Intent(this.activity, AliPay_PayFailActivity.class);
            k.putExtra("fail", this.activity.order);
            k.putExtra("sid", this.activity.sid);
            k.putExtra("name", this.activity.name);
            this.activity.startActivity(k);
		}
	}
}
