package com.prisadex.ClassClockRoom.act;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Outcome of paying a course order in the wallet: a success reloads the list so the order shows
 * as paid; a failure or cancel says so and leaves the order unpaid.
 */
class SelectPayCallback implements IPayResult {

    private final MineOrderCourseActivity activity;

    SelectPayCallback(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void payResult(int resultCode, String msg, String data) {
        if (resultCode == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) {
            activity.onActivityResult(0, MineOrderCourseActivity.RESULT_OK, null);
        } else if (resultCode == EvdeTraResultCode.PAY_FAIL_CODE.getCode()
                || resultCode == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()) {
            ContextUtils.showToast("支付未完成");
        }
    }
}
