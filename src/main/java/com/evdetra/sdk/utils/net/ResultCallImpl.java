/*
 * Empty defaults for onError, onStart and onCompleted, so a subclass only has to implement the
 * remaining IBaseResultCall methods.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBaseResultCall;

/**
 * 回调的实现类
 */

public abstract class ResultCallImpl<T> implements IBaseResultCall<T> {
    @Override
    public void onError(BaseModel errorModel) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted() {

    }
}
