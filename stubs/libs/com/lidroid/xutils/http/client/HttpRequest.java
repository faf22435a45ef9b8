// Stand-in for xUtils 2's HttpRequest: only its HttpMethod enum is used (POST only).
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        POST
    }
}
