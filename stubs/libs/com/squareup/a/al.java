// Stand-in for the obfuscated OkHttp 2 OkHttpClient (com.squareup.a.al): keeps the interceptors
// and hands the calls on to a real com.squareup.okhttp.OkHttpClient.
package com.squareup.a;

import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

public final class al {

    private final List<ag> interceptors = new ArrayList<ag>();

    public al() {
    }

    /** OkHttpClient.interceptors(): the mutable list of interceptors. */
    public List<ag> u() {
        return interceptors;
    }

    /** Glue for the c.* stand-ins: a real client running these interceptors. */
    public OkHttpClient real() {
        OkHttpClient client = new OkHttpClient();
        for (final ag interceptor : interceptors) {
            client.interceptors().add(chain -> interceptor.intercept(new ah(chain)).real);
        }
        return client;
    }
}
