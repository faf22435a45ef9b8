package com.prisadex.ClassClockRoom.util.net;

import android.util.Log;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * Receives the reply of a request sent through HttpManage, on the main thread. Every reply the
 * server sends with a success status reaches onSuccess, whatever its code; onFailure is for
 * requests that got no usable reply: code 0 without a connection, else the HTTP status.
 * onComplete follows either.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    public void onFailure(BaseEntity baseEntity) {
        Log.w("HttpCallback", "request failed: " + baseEntity.getCode() + " " + baseEntity.getMsg());
    }

    public void onComplete() {
    }
}
