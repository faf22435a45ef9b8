package com.prisadex.ClassClockRoom.util.net;

/**
 * A result handed on to the open screens, with the kind of request it answers.
 */
public class RequestEvent<T> {
    private final int type;
    private final T data;

    public RequestEvent(int type, T data) {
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
