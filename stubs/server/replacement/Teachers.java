/*
 * Answers the teacher and supplier routes from stored account, organization and course records.
 * teachers() keeps the accounts that carry a "teacher" key, and row and detail copy their fields
 * into insertion-ordered maps, filling defaults for absent fields and finding org_name through
 * org_uid. The supplier route looks sp_id up as an organization first and falls back to a teacher
 * account, so an organization wins when both match. It then gathers the listed courses owned by
 * that id. Lists go through page with 10 for teachers and 2 for courses, and the course limit is
 * read only when below_data is "1".
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static replacement.ReplacementServer.page;
import static replacement.ReplacementServer.str;
import static replacement.ReplacementServer.withData;

/**
 * /api/teacher and /api/supplier: teachers are the accounts with "teacher" set (an organization's
 * ones name it in org_uid); a supplier is a teacher (type 1) or an organization (type 2), shown
 * with the enrolling courses it owns or teaches.
 */
class Teachers {

    static void register(ReplacementServer server) {
        server.route("/api/teacher", "get_teacher_list", request -> {
            // type 1: the recommended teachers ("famous"); otherwise all of them.
            boolean famous = "1".equals(request.param("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject teacher : teachers(server)) {
                if (!famous || "1".equals(str(teacher, "famous", "0"))) {
                    rows.add(row(server, teacher));
                }
            }
            return withData(page(rows, request.param("limit"), 10));
        });
        server.route("/api/teacher", "get_teacher_detail", request -> {
            JsonObject teacher = Accounts.byId(server, request.param("id"));
            if (teacher == null || !teacher.has("teacher")) {
                return ReplacementServer.reply(0, "老师不存在");
            }
            return withData(detail(server, teacher));
        });
        server.route("/api/teacher", "get_order_teachers", request -> {
            String sid = HomeStores.orderStore(server, request.param("orderNum"));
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
            return withData(rows);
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
        JsonObject org = Organizations.organization(server, str(teacher, "org_uid", ""));
        return org == null ? "" : str(org, "name", "");
    }

    /** A TeacherInfoBean row. */
    private static Map<String, Object> row(ReplacementServer server, JsonObject teacher) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", teacher.get("id").getAsString());
        row.put("name", str(teacher, "real_name", ""));
        row.put("avatar", str(teacher, "avatar", ""));
        row.put("tags", str(teacher, "tags", ""));
        row.put("org_name", orgName(server, teacher));
        row.put("course_info", str(teacher, "course_info", ""));
        row.put("sex", str(teacher, "sex", "0"));
        return row;
    }

    private static Map<String, Object> detail(ReplacementServer server, JsonObject teacher) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", teacher.get("id").getAsString());
        data.put("real_name", str(teacher, "real_name", ""));
        data.put("avatar", str(teacher, "avatar", ""));
        data.put("sex", str(teacher, "sex", "0"));
        data.put("org_name", orgName(server, teacher));
        data.put("tags", str(teacher, "tags", ""));
        data.put("info", str(teacher, "info", ""));
        List<String> pics = new ArrayList<>();
        if (teacher.has("mien")) {
            for (JsonElement mien : teacher.getAsJsonArray("mien")) {
                pics.add(mien.getAsJsonObject().get("pic").getAsString());
            }
        }
        data.put("pics", pics);
        return data;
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
        data.put("name", str(record, org != null ? "name" : "real_name", ""));
        data.put("sex", org != null ? "0" : str(teacher, "sex", "0"));
        data.put("one_desc", str(record, "one_desc", ""));
        data.put("log", str(record, "avatar", ""));
        data.put("summary", str(record, org != null ? "intro" : "info", ""));
        List<String> tags = new ArrayList<>();
        for (String tag : str(record, "tags", "").split(",")) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        data.put("tag", tags);
        data.put("pic", record.has("mien") ? record.getAsJsonArray("mien") : new JsonArray());
        List<Map<String, String>> courses = new ArrayList<>();
        for (JsonElement element : Courses.courses(server)) {
            JsonObject course = element.getAsJsonObject();
            if (Courses.listed(course) && Courses.ownedBy(course, id)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("course_id", str(course, "id"));
                row.put("course_name", str(course, "name"));
                row.put("ctype", str(course, "ctype"));
                row.put("course_str", str(course, "course_str"));
                row.put("pic", Courses.picture(course));
                courses.add(row);
            }
        }
        data.put("course", page(courses, "1".equals(request.param("below_data")) ? request.param("limit") : null, 2));
        data.put("is_interest", Courses.interested(server, request.param("uid"), "3", id) ? "1" : "0");
        return withData(data);
    }
}
