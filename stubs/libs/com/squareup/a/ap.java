// Stand-in for the obfuscated OkHttp 2 Request (its obfuscated name is not visible in the
// callers), wrapping the real com.squareup.okhttp.Request.
package com.squareup.a;

import com.squareup.okhttp.Request;

public final class ap {

    final Request real;

    ap(Request real) {
        this.real = real;
    }

    /** Request.newBuilder() */
    public aq g() {
        return new aq(real.newBuilder());
    }
}
