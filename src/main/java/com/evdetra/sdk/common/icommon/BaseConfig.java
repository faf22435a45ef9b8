package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;

/**
 * Screen config of the entries other than paying: context and screen code (-1: none chosen)
 */
public class BaseConfig implements IBaseBuilder {
    private Context context;
    private int fragmentName = -1;

    @Override
    public IBaseBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public IBaseBuilder setFragmentName(int fragmentName) {
        this.fragmentName = fragmentName;
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getFragmentName() {
        return fragmentName;
    }
}
