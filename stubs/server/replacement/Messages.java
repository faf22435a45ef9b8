package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /api/message: the users' messages (data.json "messages": uid, type 1-17, big_type 1 system,
 * 2 course, 3 activity, content, create_time in unix seconds, read).
 */
class Messages {

    static void register(ReplacementServer server) {
        server.route("/api/message", "get_message_list", request -> {
            String uid = request.param("uid", "-1");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("messages")) {
                if (uid.equals(element.getAsJsonObject().get("uid").getAsString())) {
                    mine.add(element.getAsJsonObject());
                }
            }
            Map<String, Object> reply = ReplacementServer.reply(1, "");
            reply.put("noread_count", String.valueOf(unread(server, uid)));
            reply.put("data", mine);
            return reply;
        });
        server.route("/api/message", "read_message", request -> {
            String uid = request.param("uid", "-1");
            String bigType = request.param("big_type", "");
            for (JsonElement element : server.data.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (uid.equals(message.get("uid").getAsString()) && bigType.equals(message.get("big_type").getAsString())) {
                    message.addProperty("read", true);
                }
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("code", "1");
            count.put("noread_count", String.valueOf(unread(server, uid)));
            return ReplacementServer.withData(count);
        });
    }

    static synchronized int unread(ReplacementServer server, String uid) {
        int count = 0;
        for (JsonElement element : server.data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (uid.equals(message.get("uid").getAsString())
                    && !(message.has("read") && message.get("read").getAsBoolean())) {
                count++;
            }
        }
        return count;
    }
}
