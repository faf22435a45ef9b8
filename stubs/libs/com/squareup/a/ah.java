// Stand-in for the obfuscated OkHttp 2 Interceptor.Chain (com.squareup.a.ah), wrapping the real
// com.squareup.okhttp.Interceptor.Chain.
package com.squareup.a;

import com.squareup.okhttp.Interceptor;

import java.io.IOException;

public final class ah {

    private final Interceptor.Chain real;

    ah(Interceptor.Chain real) {
        this.real = real;
    }

    /** Chain.request() */
    public ap a() {
        return new ap(real.request());
    }

    /** Chain.proceed(Request) */
    public au a(ap request) throws IOException {
        return new au(real.proceed(request.real));
    }
}
