package replacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The analytics counter's server (settings "matrix.count.getapi" and "matrix.count.bi"): it
 * answers the counter's question for its limits and upload period, and accepts and records the
 * event uploads (a URL-encoded JSON body, which arrives as the one parameter name).
 */
class Stats {

    /** Seconds between the counter's uploads. */
    static final int PERIOD = 2;
    static final List<String> UPLOADS = new ArrayList<>();

    static void register(ReplacementServer server) {
        server.route("/stats/getApi", null, request -> {
            Map<String, Object> reply = ReplacementServer.reply(0, "");
            reply.put("time", PERIOD);
            reply.put("timestamp", System.currentTimeMillis());
            return reply;
        });
        server.route("/stats/bi", null, request -> {
            synchronized (UPLOADS) {
                UPLOADS.addAll(request.params.keySet());
            }
            return ReplacementServer.reply(0, "");
        });
    }
}
