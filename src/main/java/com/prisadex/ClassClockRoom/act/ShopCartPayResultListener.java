/*
 * Routes the wallet SDK's payment result for a cart trade to ShopCartActivity, so success opens
 * the success page through onPaySuccess and failure opens the fail page through onPayFail. Only
 * the response code is read; orderId and msg are not used.
 */
package com.prisadex.ClassClockRoom.act;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;

class ShopCartPayResultListener implements IPayResult {

    final ShopCartActivity activity;

    ShopCartPayResultListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void payResult(int responseCode, String orderId, String msg) {
        // A cancel is treated the same as a failure. Any other result code is ignored.
        if (responseCode == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) {
            activity.onPaySuccess();
        } else if (responseCode == EvdeTraResultCode.PAY_FAIL_CODE.getCode()) {
            activity.onPayFail();
        } else if (responseCode == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()) {
            activity.onPayFail();
        }
    }
}
