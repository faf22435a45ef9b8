package replacement;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server lookup, which names this server, the app's version check and the new version's download.
 */
class Bootstrap {

    static void register(ReplacementServer server) {
        server.route("/api/server", null, request -> {
            return ReplacementServer.withData(server.address());
        });
        server.route("/api/common", "get_version", request -> checkVersion(server, request.param("version", "0")));
        // The package the version check names: the small file beside data.json.
        server.route(server.data.getAsJsonObject("version").get("path").getAsString(), null,
                request -> Files.readAllBytes(ReplacementServer.dataFile().resolveSibling("ClassClockRoom.apk")));
        server.route("/api/common", "get_system_time", request -> {
            return ReplacementServer.withData(LocalDate.now().toString());
        });
    }

    /**
     * update 0: the app is up to date; 1: the newest version must be installed; 2: it may be.
     */
    static Map<String, Object> checkVersion(ReplacementServer server, String current) {
        JsonObject latest = server.data.getAsJsonObject("version");
        boolean newer = compare(latest.get("version").getAsString(), current) > 0;
        Map<String, Object> reply = ReplacementServer.reply(1, "");
        reply.put("update", !newer ? 0 : latest.get("force").getAsBoolean() ? 1 : 2);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", latest.get("version").getAsString());
        data.put("desc", latest.get("desc").getAsString());
        data.put("url", server.address() + latest.get("path").getAsString());
        reply.put("data", data);
        return reply;
    }

    /** Compares dotted version numbers part by part: "1.10" is newer than "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
