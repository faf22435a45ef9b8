/*
 * HttpCloseApi subclass that PayControl uses to send the merge query, keeping a reference back to
 * it.
 */
package com.evdetra.sdk.act.fragment.pay;

import com.evdetra.sdk.utils.net.HttpCloseApi;

class PayControlHelper extends HttpCloseApi
{
    final PayControl payControl;

    PayControlHelper(PayControl payControl)
    {
        this.payControl = payControl;
    }

    @Override
    protected void queryMerge(String orderIdStr)
    {
        super.queryMerge(orderIdStr);
    }

}
