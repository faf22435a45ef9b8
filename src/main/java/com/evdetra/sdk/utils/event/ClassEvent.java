package com.evdetra.sdk.utils.event;

/**
 * Data that DataManager posts on EventBus: type is the event number in DataManager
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
