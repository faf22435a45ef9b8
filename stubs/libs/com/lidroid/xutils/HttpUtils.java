// Stand-in for xUtils 2's HttpUtils: send() makes a real HTTP request and download() streams a
// file, both on a background thread, with the RequestCallBack methods called on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final int TIMEOUT_MILLIS = 15000;
    private static final long LOADING_INTERVAL_NANOS = 100_000_000L;

    /**
     * This pool has no upper limit, so every request starts its own thread at once. xUtils 2
     * instead queues requests on a small fixed-size priority pool, so many parallel calls run all
     * together here.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "xutils-http");
        thread.setDaemon(true);
        return thread;
    });

    public HttpUtils() {
    }

    /** Sends the params to url; on success the result is the response body as UTF-8 text. */
    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
            final RequestParams params, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<T>();
        final Handler main = new Handler(Looper.getMainLooper());
        post(main, handler, callBack::onStart);
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                // Each request gets one attempt only, and any I/O error goes straight to
                // onFailure. xUtils 2 retries a request after some I/O errors through its retry
                // handler.
                conn = open(url);
                conn.setRequestMethod(method.name());
                if (params != null) {
                    params.writeBody(conn);
                }
                int status = conn.getResponseCode();
                if (status < 200 || status >= 300) {
                    String reason = conn.getResponseMessage();
                    fail(main, handler, callBack, new HttpException(status, reason), reason);
                    return;
                }
                final ResponseInfo<T> info = new ResponseInfo<T>((T) readText(conn.getInputStream()));
                post(main, handler, () -> callBack.onSuccess(info));
            } catch (IOException | RuntimeException e) {
                fail(main, handler, callBack, new HttpException(0, e), e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        return handler;
    }

    /**
     * Downloads url into the file target, reporting progress through onLoading. With autoResume
     * an existing partial file is continued (Range header).
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
            final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        final Handler main = new Handler(Looper.getMainLooper());
        post(main, handler, callBack::onStart);
        EXECUTOR.execute(() -> {
            final File file = new File(target);
            HttpURLConnection conn = null;
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long existing = autoResume && file.isFile() ? file.length() : 0;
                conn = open(url);
                if (existing > 0) {
                    conn.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                int status = conn.getResponseCode();
                if (status == 416 && existing > 0) {
                    // the partial file is already complete
                    post(main, handler, () -> callBack.onSuccess(new ResponseInfo<File>(file)));
                    return;
                }
                if (status < 200 || status >= 300) {
                    String reason = conn.getResponseMessage();
                    fail(main, handler, callBack, new HttpException(status, reason), reason);
                    return;
                }
                boolean append = existing > 0 && status == HttpURLConnection.HTTP_PARTIAL;
                long current = append ? existing : 0;
                long length = conn.getContentLengthLong();
                final long total = length < 0 ? -1 : current + length;
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[8192];
                    long lastReport = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (handler.isCancelled()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        long now = System.nanoTime();
                        if (now - lastReport >= LOADING_INTERVAL_NANOS) {
                            lastReport = now;
                            final long loaded = current;
                            post(main, handler, () -> callBack.onLoading(total, loaded, false));
                        }
                    }
                    final long loaded = current;
                    post(main, handler, () -> callBack.onLoading(total, loaded, false));
                } finally {
                    out.close();
                    in.close();
                }
                post(main, handler, () -> callBack.onSuccess(new ResponseInfo<File>(file)));
            } catch (IOException | RuntimeException e) {
                fail(main, handler, callBack, new HttpException(0, e), e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        return handler;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        return conn;
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static void fail(Handler main, HttpHandler<?> handler, final RequestCallBack<?> callBack,
            final HttpException error, final String msg) {
        post(main, handler, () -> callBack.onFailure(error, msg));
    }

    // Runs r on the main thread unless the request was cancelled in the meantime.
    private static void post(Handler main, final HttpHandler<?> handler, final Runnable r) {
        // Cancelling only drops the callbacks still pending: send keeps its connection open to the
        // end, download stops only at the next read, and a partial file is left as it is. No
        // callback at all follows the cancel. xUtils 2's cancel aborts the request and then calls
        // onCancelled.
        main.post(() -> {
            if (!handler.isCancelled()) {
                r.run();
            }
        });
    }
}
