/*
 * Holds one pay request: body, sign, result callback, context and fragment number. Each setter
 * stores its value and returns this, so calls can be chained. EvdeTraManagerControl.setPayResult
 * casts the manager's config builder to this class and calls the stored IPayResult.
 */
package com.evdetra.sdk.common;

import android.content.Context;

import com.evdetra.sdk.common.icommon.BaseConfig;
import com.evdetra.sdk.common.icommon.ISelectPayBuilder;
import com.evdetra.sdk.service.IPayResult;

public class SelectPayConfig extends BaseConfig implements ISelectPayBuilder{

    private Context mContext;
    private String mBody;
    private String mSign;
    /**
     * Null until setPayResult is called, and EvdeTraManagerControl.setPayResult skips the callback
     * while it is null.
     */
    private IPayResult mPayResult;
    /**
     * Starts at -1, so getFragmentName returns -1 until setFragmentName is called.
     */
    private int mFragmentName = -1 ;


    @Override
    public ISelectPayBuilder setBody(String body) {
        this.mBody = body ;
        return this;
    }

    @Override
    public ISelectPayBuilder setSign(String sign) {
        this.mSign = sign ;
        return this;
    }

    @Override
    public ISelectPayBuilder setPayResult(IPayResult payResult) {
        this.mPayResult = payResult ;
        return this;
    }

    @Override
    public String getBody() {
        return mBody;
    }

    @Override
    public String getSign() {
        return mSign;
    }

    @Override
    public IPayResult getPayResult() {
        return mPayResult;
    }

    @Override
    public ISelectPayBuilder setContext(Context context) {
        mContext = context ;
        return this;
    }

    @Override
    public ISelectPayBuilder setFragmentName(int fragmentName) {
        mFragmentName = fragmentName;
        return this;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getFragmentName() {
        return mFragmentName;
    }
}
