// Stand-in for xUtils 2's HttpHandler: the handle of a running request, which cancel() stops.
package com.lidroid.xutils.http;

public final class HttpHandler<T> {

    private volatile boolean cancelled;

    public HttpHandler() {
    }

    /** Stops the transfer; no callback is called after this. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
