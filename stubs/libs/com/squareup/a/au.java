// Stand-in for the obfuscated OkHttp 2 Response (com.squareup.a.au), wrapping the real
// com.squareup.okhttp.Response; the callers only pass it along.
package com.squareup.a;

import com.squareup.okhttp.Response;

public final class au {

    final Response real;

    au(Response real) {
        this.real = real;
    }
}
