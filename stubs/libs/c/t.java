// Stand-in for the obfuscated Retrofit 2.0.0-beta2 GsonConverterFactory (c.t): JSON bodies
// written and read with Gson.
package c;

import com.google.gson.Gson;
import com.squareup.a.ai;
import com.squareup.a.ar;
import com.squareup.a.ax;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class t extends k {

    private static final ai MEDIA_TYPE = ai.a("application/json; charset=UTF-8");

    private final Gson gson;

    private t(Gson gson) {
        this.gson = gson;
    }

    /** GsonConverterFactory.create() */
    public static t a() {
        return new t(new Gson());
    }

    @Override
    public j<ax, ?> fromResponseBody(final Type type, Annotation[] annotations) {
        return body -> gson.fromJson(body.g(), type);
    }

    @Override
    public j<?, ar> toRequestBody(final Type type, Annotation[] annotations) {
        return value -> ar.a(MEDIA_TYPE, gson.toJson(value, type));
    }
}
