/*
 * Fluent builder contract: each setter returns the builder, so the fragment choice and the context
 * can be chained.
 */
package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;

public interface IChangePwdBuilder extends IBaseBuilder {
    /**
     * 设置要加载的 Fragment 名称
     */
    IChangePwdBuilder setFragmentName(int fragmentName);

    IChangePwdBuilder setContext(Context context);
}
