// Stand-in for the obfuscated OkHttp 2 RequestBody (com.squareup.a.ar), wrapping the real
// com.squareup.okhttp.RequestBody.
package com.squareup.a;

import com.squareup.okhttp.RequestBody;

public final class ar {

    private final RequestBody real;

    private ar(RequestBody real) {
        this.real = real;
    }

    /** RequestBody.create(MediaType, String) */
    public static ar a(ai type, String content) {
        return new ar(RequestBody.create(type == null ? null : type.real, content));
    }

    /** Glue for the c.* stand-ins: the real body. */
    public RequestBody real() {
        return real;
    }
}
