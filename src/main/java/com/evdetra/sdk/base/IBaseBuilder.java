package com.evdetra.sdk.base;

import android.content.Context;

/**
 * Config for opening an SDK screen: context and the code of the screen to open
 */
public interface IBaseBuilder {

    IBaseBuilder setContext(Context context);

    IBaseBuilder setFragmentName(int fragmentName);

    Context getContext();

    int getFragmentName();
}
