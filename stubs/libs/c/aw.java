// Stand-in for the obfuscated Retrofit 2.0.0-beta2 Retrofit (c.aw): create() makes a service
// whose @m (POST) methods send their @a_2 (Body) argument to baseUrl + path and return a c.f Call.
package c;

import c.a.a_2;
import c.a.m;

import com.squareup.a.al;
import com.squareup.a.ar;
import com.squareup.a.ax;
import com.squareup.okhttp.HttpUrl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class aw {

    final HttpUrl baseUrl;
    final al client;
    private final List<k> factories;

    aw(HttpUrl baseUrl, List<k> factories, al client) {
        this.baseUrl = baseUrl;
        this.factories = factories;
        this.client = client;
    }

    /** create(Class) */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return newCall(method, args);
                });
    }

    private f<Object> newCall(Method method, Object[] args) {
        m post = method.getAnnotation(m.class);
        if (post == null || !(method.getGenericReturnType() instanceof ParameterizedType)) {
            throw new IllegalArgumentException("not a @m (POST) method returning c.f<T>: " + method);
        }
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int index = 0; index < parameterAnnotations.length; index++) {
            for (Annotation annotation : parameterAnnotations[index]) {
                if (annotation instanceof a_2) {
                    Type responseType = ((ParameterizedType) method.getGenericReturnType())
                            .getActualTypeArguments()[0];
                    return new f<Object>(this, post.a(), method.getGenericParameterTypes()[index],
                            parameterAnnotations[index], args[index], responseType, method.getAnnotations());
                }
            }
        }
        // A method without a body sends an empty JSON object.
        Type responseType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new f<Object>(this, post.a(), Map.class, new Annotation[0], Collections.emptyMap(), responseType,
                method.getAnnotations());
    }

    // A body that is already a request body is sent as it is; others go through the factories.
    @SuppressWarnings("unchecked")
    j<Object, ar> requestConverter(Type type, Annotation[] annotations) {
        if (type == ar.class) {
            return value -> (ar) value;
        }
        for (k factory : factories) {
            j<?, ar> converter = factory.toRequestBody(type, annotations);
            if (converter != null) {
                return (j<Object, ar>) converter;
            }
        }
        throw new IllegalArgumentException("no request body converter for " + type);
    }

    @SuppressWarnings("unchecked")
    j<ax, Object> responseConverter(Type type, Annotation[] annotations) {
        for (k factory : factories) {
            j<ax, ?> converter = factory.fromResponseBody(type, annotations);
            if (converter != null) {
                return (j<ax, Object>) converter;
            }
        }
        throw new IllegalArgumentException("no response body converter for " + type);
    }
}
