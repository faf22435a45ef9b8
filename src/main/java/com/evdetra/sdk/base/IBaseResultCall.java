package com.evdetra.sdk.base;

/**
 * Callback of a network request
 */
public interface IBaseResultCall<T> {

    void onStart();

    void onNext(T t);

    void onError(BaseModel errorModel);

    void onCompleted();
}
