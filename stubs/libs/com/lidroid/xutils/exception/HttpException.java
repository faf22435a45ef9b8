// Stand-in for xUtils 2's HttpException: the error handed to RequestCallBack.onFailure,
// carrying the HTTP status (0 on an I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, Throwable cause) {
        super(cause);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status of the failed request, or 0 when no status was received. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
