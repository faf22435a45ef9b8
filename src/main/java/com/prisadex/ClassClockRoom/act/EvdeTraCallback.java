package com.prisadex.ClassClockRoom.act;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;

/**
 * Outcome of paying a top-up in the wallet: success opens the success page, a failure or a
 * cancel the fail page.
 */
class EvdeTraCallback implements IPayResult {

    private final PrepaidActivity activity;

    EvdeTraCallback(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void payResult(int resultCode, String msg, String data) {
        if (resultCode == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) {
            activity.startSuccessResultPage();
        } else if (resultCode == EvdeTraResultCode.PAY_FAIL_CODE.getCode()
                || resultCode == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()) {
            activity.startFailResultPage();
        }
    }
}
