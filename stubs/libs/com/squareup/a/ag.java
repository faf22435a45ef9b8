// Stand-in for the obfuscated OkHttp 2 Interceptor (com.squareup.a.ag).
package com.squareup.a;

import java.io.IOException;

public interface ag {

    /** Interceptor.intercept(Chain) */
    au intercept(ah chain) throws IOException;
}
