package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /api/teacher and /api/supplier: teachers are the accounts with "teacher" set (an organization's
 * ones name it in org_uid); a supplier is a teacher (type 1) or an organization (type 2), shown
 * with its courses ("courses" of its record).
 */
class Teachers {

    static void register(ReplacementServer server) {
        server.route("/api/teacher", "get_teacher_list", request -> {
            // type 1: the recommended teachers ("famous"); otherwise all of them.
            boolean famous = "1".equals(request.param("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject teacher : teachers(server)) {
                if (!famous || "1".equals(Organizations.string(teacher, "famous", "0"))) {
                    rows.add(row(server, teacher));
                }
            }
            return Organizations.withData(page(rows, request.param("limit"), 10));
        });
        server.route("/api/teacher", "get_teacher_detail", request -> {
            JsonObject teacher = Accounts.byId(server, request.param("id"));
            if (teacher == null || !teacher.has("teacher")) {
                return ReplacementServer.reply(0, "老师不存在");
            }
            return Organizations.withData(detail(server, teacher));
        });
        server.route("/api/teacher", "get_order_teachers", request -> {
            String sid = orderStore(server, request.param("orderNum"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject teacher : teachers(server)) {
                if (sid != null && teacher.has("sids")) {
                    for (JsonElement taught : teacher.getAsJsonArray("sids")) {
                        if (sid.equals(taught.getAsString())) {
                            rows.add(row(server, teacher));
                        }
                    }
                }
            }
            return Organizations.withData(rows);
        });
        server.route("/api/supplier", "sp_detail", request -> supplier(server, request));
    }

    static List<JsonObject> teachers(ReplacementServer server) {
        List<JsonObject> teachers = new ArrayList<>();
        for (JsonElement element : Accounts.all(server)) {
            if (element.getAsJsonObject().has("teacher")) {
                teachers.add(element.getAsJsonObject());
            }
        }
        return teachers;
    }

    private static String orgName(ReplacementServer server, JsonObject teacher) {
        JsonObject org = Organizations.organization(server, Organizations.string(teacher, "org_uid", ""));
        return org == null ? "" : Organizations.string(org, "name", "");
    }

    /** A TeacherInfoBean row. */
    private static Map<String, Object> row(ReplacementServer server, JsonObject teacher) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", teacher.get("id").getAsString());
        row.put("name", Organizations.string(teacher, "real_name", ""));
        row.put("avatar", Organizations.string(teacher, "avatar", ""));
        row.put("tags", Organizations.string(teacher, "tags", ""));
        row.put("org_name", orgName(server, teacher));
        row.put("course_info", Organizations.string(teacher, "course_info", ""));
        row.put("sex", Organizations.string(teacher, "sex", "0"));
        return row;
    }

    private static Map<String, Object> detail(ReplacementServer server, JsonObject teacher) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", teacher.get("id").getAsString());
        data.put("real_name", Organizations.string(teacher, "real_name", ""));
        data.put("avatar", Organizations.string(teacher, "avatar", ""));
        data.put("sex", Organizations.string(teacher, "sex", "0"));
        data.put("org_name", orgName(server, teacher));
        data.put("tags", Organizations.string(teacher, "tags", ""));
        data.put("info", Organizations.string(teacher, "info", ""));
        List<String> pics = new ArrayList<>();
        if (teacher.has("mien")) {
            for (JsonElement mien : teacher.getAsJsonArray("mien")) {
                pics.add(mien.getAsJsonObject().get("pic").getAsString());
            }
        }
        data.put("pics", pics);
        return data;
    }

    /** The store of the booking line with this order number (the cart of /api/schedule), or null. */
    private static String orderStore(ReplacementServer server, String orderNum) {
        if (orderNum == null || !server.data.has("cart")) {
            return null;
        }
        for (JsonElement element : server.data.getAsJsonArray("cart")) {
            JsonObject entry = element.getAsJsonObject();
            if (orderNum.equals(Organizations.string(entry, "orderno", ""))) {
                return Organizations.string(entry, "sid", null);
            }
        }
        return null;
    }

    /** The items of one page: limit "start,count"; without one, the first page of the given size. */
    static <T> List<T> page(List<T> all, String limit, int firstCount) {
        int start = 0;
        int count = firstCount;
        if (limit != null && limit.contains(",")) {
            try {
                start = Integer.parseInt(limit.split(",")[0].trim());
                count = Integer.parseInt(limit.split(",")[1].trim());
            } catch (NumberFormatException e) {
                start = 0;
            }
        }
        return all.subList(Math.min(Math.max(start, 0), all.size()), Math.min(Math.max(start, 0) + Math.max(count, 0), all.size()));
    }

    /** sp_id names a teacher account or an organization; the first page holds two courses. */
    private static Map<String, Object> supplier(ReplacementServer server, ReplacementServer.Request request) {
        String id = request.param("sp_id");
        JsonObject org = Organizations.organization(server, id);
        JsonObject teacher = Accounts.byId(server, id);
        if (org == null && (teacher == null || !teacher.has("teacher"))) {
            return ReplacementServer.reply(0, "该老师或机构不存在");
        }
        JsonObject record = org != null ? org : teacher;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("type", org != null ? "2" : "1");
        data.put("name", Organizations.string(record, org != null ? "name" : "real_name", ""));
        data.put("sex", org != null ? "0" : Organizations.string(teacher, "sex", "0"));
        data.put("one_desc", Organizations.string(record, "one_desc", ""));
        data.put("log", Organizations.string(record, "avatar", ""));
        data.put("summary", Organizations.string(record, org != null ? "intro" : "info", ""));
        List<String> tags = new ArrayList<>();
        for (String tag : Organizations.string(record, "tags", "").split(",")) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        data.put("tag", tags);
        data.put("pic", record.has("mien") ? record.getAsJsonArray("mien") : new JsonArray());
        List<JsonElement> courses = new ArrayList<>();
        if (record.has("courses")) {
            record.getAsJsonArray("courses").forEach(courses::add);
        }
        data.put("course", page(courses, "1".equals(request.param("below_data")) ? request.param("limit") : null, 2));
        data.put("is_interest", following(server, request.param("uid"), id) ? "1" : "0");
        return Organizations.withData(data);
    }

    /** Whether the user follows the supplier (a "interests" row {uid, type 3, id}). */
    private static boolean following(ReplacementServer server, String uid, String id) {
        if (uid == null || uid.isEmpty() || !server.data.has("interests")) {
            return false;
        }
        for (JsonElement element : server.data.getAsJsonArray("interests")) {
            JsonObject row = element.getAsJsonObject();
            if (uid.equals(Organizations.string(row, "uid", "")) && "3".equals(Organizations.string(row, "type", ""))
                    && id.equals(Organizations.string(row, "id", ""))) {
                return true;
            }
        }
        return false;
    }
}
