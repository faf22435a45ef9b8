package com.evdetra.sdk.base;

/**
 * 网络请求回调
 */
public interface IBaseResultCall<T> {

    void onStart();

    void onNext(T t);

    void onError(BaseModel errorModel);

    void onCompleted();
}
