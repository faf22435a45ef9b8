/*
 * Builder for a select-pay request, where each setter returns the builder for chaining; the
 * context and fragment-number getters that SelectPayConfig overrides are declared in a supertype.
 */
package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.service.IPayResult;

public interface ISelectPayBuilder extends IBaseBuilder{

    ISelectPayBuilder setBody(String body);

    ISelectPayBuilder setSign(String sign);

    ISelectPayBuilder setPayResult(IPayResult payResult);

    ISelectPayBuilder setContext(Context context);

    ISelectPayBuilder setFragmentName(int fragmentName);

    String getBody();
    String getSign();
    IPayResult getPayResult();

}
