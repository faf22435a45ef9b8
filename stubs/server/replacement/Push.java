package replacement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The push server's part (setting "dalmelia.push.server"): it is not rebuilt and delivers no
 * messages; it accepts and records the devices that connect (each gets a client id), the vendor
 * tokens they report and the notification clicks.
 */
class Push {

    static final List<Map<String, String>> CONNECTIONS = new ArrayList<>();
    static final List<Map<String, String>> TOKENS = new ArrayList<>();
    static final List<Map<String, String>> CLICKS = new ArrayList<>();

    static void register(ReplacementServer server) {
        server.route("/push/connect", null, request -> {
            Map<String, String> connection = record(CONNECTIONS, request);
            Map<String, Object> reply = ReplacementServer.reply(0, "");
            reply.put("clientId", connection.get("clientId"));
            return reply;
        });
        server.route("/push/token", null, request -> {
            record(TOKENS, request);
            return ReplacementServer.reply(0, "");
        });
        server.route("/push/report", null, request -> {
            record(CLICKS, request);
            return ReplacementServer.reply(0, "");
        });
    }

    private static Map<String, String> record(List<Map<String, String>> list, ReplacementServer.Request request) {
        synchronized (list) {
            Map<String, String> entry = new LinkedHashMap<>(request.params);
            if (list == CONNECTIONS) {
                entry.put("clientId", "c" + (list.size() + 1));
            }
            list.add(entry);
            return entry;
        }
    }
}
