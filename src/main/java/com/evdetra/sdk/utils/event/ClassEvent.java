package com.evdetra.sdk.utils.event;

/**
 * DataManager 经 EventBus 发出的数据: type 为 DataManager 中的事件编号
 */
public class ClassEvent<T> {
    private final int type;
    private final T data;

    public ClassEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
