package com.evdetra.sdk.base;

import android.content.Context;

/**
 * 打开 SDK 界面的配置: 上下文与要打开的界面编号
 */
public interface IBaseBuilder {

    IBaseBuilder setContext(Context context);

    IBaseBuilder setFragmentName(int fragmentName);

    Context getContext();

    int getFragmentName();
}
