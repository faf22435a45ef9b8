// Stand-in for the obfuscated Retrofit 2.0.0-beta2 Retrofit.Builder (c.ay).
package c;

import com.squareup.a.al;
import com.squareup.okhttp.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public final class ay {

    private HttpUrl baseUrl;
    private final List<k> factories = new ArrayList<k>();
    private al client;

    public ay() {
    }

    /** baseUrl(String) */
    public ay a(String url) {
        if (url == null) {
            throw new NullPointerException("baseUrl == null");
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        baseUrl = parsed;
        return this;
    }

    /** addConverterFactory(Converter.Factory) */
    public ay a(k factory) {
        if (factory == null) {
            throw new NullPointerException("factory == null");
        }
        factories.add(factory);
        return this;
    }

    /** client(OkHttpClient) */
    public ay a(al client) {
        this.client = client;
        return this;
    }

    /** build() */
    public aw a() {
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        return new aw(baseUrl, new ArrayList<k>(factories), client == null ? new al() : client);
    }
}
