// Stand-in for the obfuscated Retrofit 2.0.0-beta2 Converter.Factory (c.k): a factory answers
// null for the types it does not convert.
package c;

import com.squareup.a.ar;
import com.squareup.a.ax;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class k {

    public j<ax, ?> fromResponseBody(Type type, Annotation[] annotations) {
        return null;
    }

    public j<?, ar> toRequestBody(Type type, Annotation[] annotations) {
        return null;
    }
}
