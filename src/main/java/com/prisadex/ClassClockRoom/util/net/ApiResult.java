package com.prisadex.ClassClockRoom.util.net;

/**
 * A reply handed on to the open screens: a status (0 when the request went through), the
 * server's code and the data.
 */
public class ApiResult<T> {
    private final int status;
    private final int code;
    private final T data;

    public ApiResult(int status, int code, T data) {
        this.status = status;
        this.code = code;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
