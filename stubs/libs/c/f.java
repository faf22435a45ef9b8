// Stand-in for the obfuscated Retrofit 2.0.0-beta2 Call<T> (c.f): enqueue() POSTs the body on a
// background thread through the real OkHttp client and answers the callback on the main thread.
package c;

import android.os.Handler;
import android.os.Looper;

import com.squareup.a.ar;
import com.squareup.a.ax;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "retrofit-call");
        thread.setDaemon(true);
        return thread;
    });

    private final aw retrofit;
    private final String path;
    private final Type bodyType;
    private final Annotation[] bodyAnnotations;
    private final Object body;
    private final Type responseType;
    private final Annotation[] methodAnnotations;

    f(aw retrofit, String path, Type bodyType, Annotation[] bodyAnnotations, Object body,
            Type responseType, Annotation[] methodAnnotations) {
        this.retrofit = retrofit;
        this.path = path;
        this.bodyType = bodyType;
        this.bodyAnnotations = bodyAnnotations;
        this.body = body;
        this.responseType = responseType;
        this.methodAnnotations = methodAnnotations;
    }

    /** enqueue(Callback) */
    @SuppressWarnings("unchecked")
    public void a(final i<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                ar requestBody = retrofit.requestConverter(bodyType, bodyAnnotations).convert(body);
                Request request = new Request.Builder()
                        .url(retrofit.baseUrl.resolve(path))
                        .post(requestBody.real())
                        .build();
                Response response = retrofit.client.real().newCall(request).execute();
                T result = null;
                try {
                    if (response.isSuccessful()) {
                        result = (T) retrofit.responseConverter(responseType, methodAnnotations)
                                .convert(new ax(response.body()));
                    }
                } finally {
                    response.body().close();
                }
                final av<T> answer = new av<T>(result);
                main.post(() -> callback.onResponse(answer, retrofit));
            } catch (final Throwable e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }
}
