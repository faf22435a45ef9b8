// Stand-in for the obfuscated OkHttp 2 ResponseBody (com.squareup.a.ax), wrapping the real
// com.squareup.okhttp.ResponseBody.
package com.squareup.a;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

public final class ax {

    private final ResponseBody real;

    /** Glue for the c.* stand-ins. */
    public ax(ResponseBody real) {
        this.real = real;
    }

    /** ResponseBody.string() */
    public String g() throws IOException {
        return real.string();
    }
}
