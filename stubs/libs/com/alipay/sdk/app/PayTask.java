// Stand-in for the Alipay SDK's PayTask: no pay service behind it, a billing stand-in that
// leaves every payment unpaid. pay() returns at once with the result string of a payment the
// user cancelled (resultStatus 6001), which the wallet SDK's AlipayResult reads as not paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
