package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static replacement.ReplacementServer.content;
import static replacement.ReplacementServer.find;
import static replacement.ReplacementServer.slice;
import static replacement.ReplacementServer.str;
import static replacement.ReplacementServer.withData;

/**
 * The home page (/content/index), a store's detail (/content/store), the store lists of
 * /api/school and the pictures page of a room type, over the stores of data.json's "home_stores".
 * Content replies: code 0, data in "obj"; /api/school replies: code 1, data in "data".
 */
class HomeStores {

    static void register(ReplacementServer server) {
        server.route("/content/index", null, request -> {
            // The banner's recommended stores go out in the data's order; the app sorts them.
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (JsonElement element : data(server).getAsJsonArray("recommend")) {
                JsonObject pick = element.getAsJsonObject();
                JsonObject store = store(server, pick.get("sid").getAsString());
                if (store == null) {
                    continue;
                }
                Map<String, Object> row = brief(store);
                row.put("sort", pick.get("sort").getAsInt());
                row.put("pic_big", pick.get("pic_big").getAsString());
                recommend.add(row);
            }
            List<Map<String, Object>> flagship = new ArrayList<>();
            for (JsonElement sid : data(server).getAsJsonArray("flagship")) {
                JsonObject store = store(server, sid.getAsString());
                if (store != null) {
                    Map<String, Object> row = brief(store);
                    row.put("pic", str(store, "pic"));
                    flagship.add(row);
                }
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("recommend", recommend);
            obj.put("flagship", flagship);
            return content(0, "ok", obj);
        });

        server.route("/content/store", null, request -> {
            JsonObject store = store(server, request.param("sid"));
            if (store == null) {
                // The app shows an error only when obj is there, so an unknown store gets an empty one.
                return content(1, "门店不存在", new JsonObject());
            }
            return content(0, "ok", detail(server, store));
        });

        server.route("/api/school", "wifi_school", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement sid : data(server).getAsJsonArray("wifi")) {
                JsonObject store = store(server, sid.getAsString());
                if (store != null) {
                    Map<String, Object> row = choice(store);
                    row.put("wifi_name", str(store, "wifi_name"));
                    rows.add(row);
                }
            }
            return withData(rows);
        });

        server.route("/api/school", "choose_school", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement element : data(server).getAsJsonArray("stores")) {
                rows.add(choice(element.getAsJsonObject()));
            }
            return withData(rows);
        });

        server.route("/api/school", "school_district", request -> {
            Map<String, Object> reply = ReplacementServer.reply(1, "ok");
            reply.put("district", data(server).getAsJsonArray("districts"));
            return reply;
        });

        server.route("/api/school", "school_list", request -> {
            // Pages start at 1; an empty dist_id means every district.
            String district = request.param("dist_id", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement element : data(server).getAsJsonArray("stores")) {
                JsonObject store = element.getAsJsonObject();
                if (district.isEmpty() || district.equals(str(store, "dist_id"))) {
                    all.add(room(store));
                }
            }
            return withData(slice(all, Math.max(1, request.intParam("page", 1)), Math.max(1, request.intParam("rows", 10))));
        });

        server.route("/api/school", "school_info", request -> {
            // One store with its room types, by its id or by an order made there.
            String sid = request.param("sid", null);
            if (sid == null) {
                sid = orderStore(server, request.param("orderNum"));
            }
            JsonObject store = sid == null ? null : store(server, sid);
            if (store == null) {
                return ReplacementServer.reply(0, "门店不存在");
            }
            return withData(room(store));
        });

        // The pictures page of a store's room type, opened as /api/user?sid=&typeid=&piclist=piclist.
        server.route("/api/user", null, request -> {
            if (!"piclist".equals(request.param("piclist"))) {
                return ReplacementServer.reply(0, "未知请求");
            }
            JsonObject store = store(server, request.param("sid"));
            JsonObject type = store == null ? null : find(store.getAsJsonArray("classRoom"), "id", request.param("typeid"));
            String pic = str(type, "pic_small");
            return ThemeSearchLikes.page(str(store, "name") + str(type, "desc"), pic.isEmpty() ? "<p>暂无图片</p>"
                    : "<img src=\"" + ThemeSearchLikes.esc(pic) + "\" alt=\"" + ThemeSearchLikes.esc(str(type, "desc")) + "\">");
        });
    }

    static JsonObject data(ReplacementServer server) {
        return server.data.getAsJsonObject("home_stores");
    }

    static JsonObject store(ReplacementServer server, String sid) {
        return find(data(server).getAsJsonArray("stores"), "id", sid);
    }

    /** The store of an order (a cart entry with that order number), or null. */
    static String orderStore(ReplacementServer server, String orderNum) {
        JsonObject entry = find(Schedule.cart(server), "orderno", orderNum);
        return entry == null ? null : str(entry, "sid");
    }

    /** What the home page shows of a store. */
    private static Map<String, Object> brief(JsonObject store) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[] {"id", "name", "address", "tags", "lat", "lng", "school_type"}) {
            row.put(key, str(store, key));
        }
        return row;
    }

    /** A store as a choice of a list: sid, name, address. */
    private static Map<String, Object> choice(JsonObject store) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sid", str(store, "id"));
        row.put("name", str(store, "name"));
        row.put("address", str(store, "address"));
        return row;
    }

    /** A store with its room types, as the store lists show it. */
    private static Map<String, Object> room(JsonObject store) {
        Map<String, Object> row = brief(store);
        row.put("pic", str(store, "pic"));
        row.put("start_time", str(store, "start"));
        row.put("end_time", str(store, "end"));
        row.put("instruction", str(store, "instruction"));
        List<Map<String, Object>> types = new ArrayList<>();
        for (JsonElement element : store.getAsJsonArray("classRoom")) {
            JsonObject classRoom = element.getAsJsonObject();
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", str(classRoom, "id"));
            for (String key : new String[] {"desc", "desc_app", "price_weekday", "price_weekend", "area", "pic_small"}) {
                type.put(key, str(classRoom, key));
            }
            types.add(type);
        }
        row.put("room_type", types);
        return row;
    }

    /** A store's detail page: every list present, possibly empty. */
    private static JsonObject detail(ReplacementServer server, JsonObject store) {
        JsonObject obj = new JsonObject();
        obj.addProperty("name", str(store, "name"));
        obj.addProperty("address", str(store, "address"));
        obj.addProperty("tags", str(store, "tags"));
        obj.addProperty("lat", str(store, "lat"));
        obj.addProperty("lng", str(store, "lng"));
        obj.addProperty("schoolPicURL", str(store, "pic"));
        obj.addProperty("start", str(store, "start"));
        obj.addProperty("end", str(store, "end"));
        for (String key : new String[] {"detail", "tel", "can_schedule", "instruction", "confirm_type", "mapURL"}) {
            obj.addProperty(key, str(store, key));
        }
        for (String key : new String[] {"trafficline", "serviceProject", "environment", "share", "classRoom", "course"}) {
            obj.add(key, store.get(key).deepCopy());
        }
        // The nearby places' pages are this server's.
        for (Map.Entry<String, JsonElement> kind : obj.getAsJsonObject("environment").entrySet()) {
            for (JsonElement place : kind.getValue().getAsJsonArray()) {
                JsonObject row = place.getAsJsonObject();
                row.addProperty("url", server.address() + str(row, "url"));
            }
        }
        return obj;
    }
}
