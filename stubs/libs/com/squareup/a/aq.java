// Stand-in for the obfuscated OkHttp 2 Request.Builder (its obfuscated name is not visible in
// the callers), wrapping the real com.squareup.okhttp.Request.Builder.
package com.squareup.a;

import com.squareup.okhttp.Request;

public final class aq {

    private final Request.Builder real;

    aq(Request.Builder real) {
        this.real = real;
    }

    /** Request.Builder.header(name, value) */
    public aq b(String name, String value) {
        real.header(name, value);
        return this;
    }

    /** Request.Builder.build() */
    public ap a() {
        return new ap(real.build());
    }
}
