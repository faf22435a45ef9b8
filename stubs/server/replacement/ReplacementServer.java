// Replacement of the servers the app talks to (the server lookup, the app's API, its content and
// pages), for the tests and the start command: one in-process HTTP server on a free port of this
// machine, with real rules over its own in-memory data, seeded from data.json beside it.
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ReplacementServer {

    /** Answers one request: a Map or JsonElement is sent as JSON, a String as an HTML page, bytes as a file. */
    interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request's path and its parameters, from the query, a form, a multipart or a JSON body. */
    static class Request {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        /** The request body as sent (UTF-8) and the request headers (first value, lower-case names). */
        String body = "";
        final Map<String, String> headers = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final JsonObject data;

    private ReplacementServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        Bootstrap.register(this);
        Accounts.register(this);
        Organizations.register(this);
        Teachers.register(this);
        Messages.register(this);
        Reminds.register(this);
        Photos.register(this);
        Schedule.register(this);
        OrdersPayWallet.register(this);
        WalletGateway.register(this);
        ThemeSearchLikes.register(this);
        HomeStores.register(this);
        Courses.register(this);
        Video.register(this);
        Push.register(this);
        Stats.register(this);
    }

    static Path dataFile() {
        String dir = System.getProperty("replacement.dir", "stubs/server/replacement");
        return Paths.get(dir, "data.json");
    }

    /** Starts a server on a free port of this machine. */
    public static ReplacementServer start() throws IOException {
        ReplacementServer server = new ReplacementServer(0);
        server.http.start();
        return server;
    }

    /** The SMS outbox: the code last sent to this mobile number, or null when none was sent. */
    public String lastSmsCode(String mobile) {
        return Accounts.lastCode(this, mobile);
    }

    /** The server's data as it now stands, for tests that check what a request changed. */
    public JsonObject data() {
        return data;
    }

    /** The push notification clicks the app reported, oldest first. */
    public List<Map<String, String>> pushClicks() {
        synchronized (Push.CLICKS) {
            return new ArrayList<>(Push.CLICKS);
        }
    }

    /** The analytics counter's uploads (their JSON), oldest first. */
    public List<String> statsUploads() {
        synchronized (Stats.UPLOADS) {
            return new ArrayList<>(Stats.UPLOADS);
        }
    }

    /** The server's own address, e.g. http://127.0.0.1:40123 */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Routes a path to a handler. An action request is told apart by its "action" parameter; a
     * null action serves every request to the path that no action route takes.
     */
    void route(String path, String action, Route route) {
        routes.put(action == null ? path : path + "#" + action, route);
    }

    static Map<String, Object> reply(Object code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** An action request's success: code 1, msg "ok", the data under "data". */
    static Map<String, Object> withData(Object data) {
        Map<String, Object> reply = reply(1, "ok");
        reply.put("data", data);
        return reply;
    }

    /** A content request's reply: the data under "obj" (code 0 is success). */
    static Map<String, Object> content(int code, String msg, Object obj) {
        Map<String, Object> reply = reply(code, msg);
        reply.put("obj", obj);
        return reply;
    }

    /** The text of a key of a JSON object; the fallback when the object, the key or its value is missing. */
    static String str(JsonObject object, String key, String fallback) {
        return object != null && object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : fallback;
    }

    static String str(JsonObject object, String key) {
        return str(object, key, "");
    }

    /** The first object of the array whose key has this value, or null. */
    static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement element : array) {
            if (element.isJsonObject() && value.equals(str(element.getAsJsonObject(), key, null))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of one page: limit "offset,count"; without a good one, the first firstCount items. */
    static <T> List<T> page(List<T> all, String limit, int firstCount) {
        int start;
        int count;
        try {
            String[] parts = limit.split(",");
            start = Integer.parseInt(parts[0].trim());
            count = Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            start = 0;
            count = firstCount;
        }
        start = Math.min(Math.max(start, 0), all.size());
        return all.subList(start, Math.min(start + Math.max(count, 0), all.size()));
    }

    /** Page number page (from 1) of size items; empty past the end. */
    static <T> List<T> slice(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() || size <= 0 ? new ArrayList<>()
                : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            Route route = routes.get(request.path + "#" + request.param("action"));
            if (route == null) {
                route = routes.get(request.path);
            }
            if (route == null) {
                send(exchange, 404, "text/plain", "no such page: " + request.path);
                return;
            }
            Object answer = route.handle(request);
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", (String) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        request.body = new String(body, StandardCharsets.UTF_8);
        for (String name : exchange.getRequestHeaders().keySet()) {
            request.headers.put(name.toLowerCase(java.util.Locale.ROOT), exchange.getRequestHeaders().getFirst(name));
        }
        if (body.length == 0 || type == null) {
            return request;
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    request.params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headerValue(headers, "filename") != null) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 2;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
