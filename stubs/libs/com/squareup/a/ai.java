// Stand-in for the obfuscated OkHttp 2 MediaType (com.squareup.a.ai), wrapping the real
// com.squareup.okhttp.MediaType.
package com.squareup.a;

import com.squareup.okhttp.MediaType;

public final class ai {

    final MediaType real;

    private ai(MediaType real) {
        this.real = real;
    }

    /** MediaType.parse */
    public static ai a(String type) {
        MediaType parsed = MediaType.parse(type);
        return parsed == null ? null : new ai(parsed);
    }
}
