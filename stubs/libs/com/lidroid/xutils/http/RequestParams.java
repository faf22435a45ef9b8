// Stand-in for xUtils 2's RequestParams: the body parameters of a request, sent
// form-urlencoded, or as multipart/form-data once a File was added.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestParams {

    // name and value (a String or a File), in the order they were added
    private final List<Object[]> params = new ArrayList<Object[]>();
    private boolean hasFile;

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        params.add(new Object[] {name, value});
    }

    public void addBodyParameter(String name, File file) {
        params.add(new Object[] {name, file});
        hasFile = true;
    }

    /** Used by HttpUtils: sets the content type and writes the body to the connection. */
    public void writeBody(HttpURLConnection conn) throws IOException {
        conn.setDoOutput(true);
        if (hasFile) {
            writeMultipart(conn);
            return;
        }
        StringBuilder form = new StringBuilder();
        for (Object[] param : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode((String) param[0], "UTF-8"));
            if (param[1] != null) {
                form.append('=').append(URLEncoder.encode((String) param[1], "UTF-8"));
            }
        }
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private void writeMultipart(HttpURLConnection conn) throws IOException {
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The multipart body is sent chunked, with no Content-Length header. xUtils 2's multipart
        // entity states its total length when every part's size is known, so a server that refuses
        // chunked uploads accepts the library's request but may reject this one.
        conn.setChunkedStreamingMode(8192);
        OutputStream out = conn.getOutputStream();
        try {
            for (Object[] param : params) {
                String name = (String) param[0];
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n");
                if (param[1] instanceof File) {
                    File file = (File) param[1];
                    head.append("Content-Disposition: form-data; name=\"").append(name)
                            .append("\"; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: application/octet-stream\r\n\r\n");
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("Content-Disposition: form-data; name=\"").append(name).append("\"\r\n")
                            .append("Content-Type: text/plain; charset=UTF-8\r\n\r\n")
                            .append(param[1] == null ? "" : (String) param[1]);
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }
}
