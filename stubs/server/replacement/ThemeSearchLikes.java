package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static replacement.ReplacementServer.find;
import static replacement.ReplacementServer.slice;
import static replacement.ReplacementServer.str;

/**
 * The theme pages and the other /h5 pages, the likes ("things I liked", the like button of a
 * person or subject page), the user's activities, the hot search words and the search page, the
 * share content and the follow lists. Data: data.json "theme_search_likes" (themes, subjects,
 * likes, hot words, activities and sign-ups), "interests" ({uid, type "2" course / "3" teacher or
 * organization, id}: the follows, kept by /api/interest), the teachers among the "accounts" (the
 * themes' persons) and the "courses" list.
 *
 * A like is {uid, type, id}: type 1 a person (a teacher), 2 a course, 3 a subject (an article),
 * 4 a theme. The like button of a person page (contentType 2, attention type 1) likes a person;
 * the one of a subject page (contentType 3, attention type 2) likes a subject.
 *
 * The theme tab's page asks the app for its screens with classclock://menu?... links (see
 * web.ThemeWebViewClient); the other pages link to each other.
 */
class ThemeSearchLikes {

    static void register(ReplacementServer server) {
        JsonObject data = server.data.getAsJsonObject("theme_search_likes");
        if (!server.data.has("interests")) {
            server.data.add("interests", new JsonArray());
        }

        // Pages.
        server.route("/h5/theme", null, request -> themeTemplate(server, data, request.param("uid", "")));
        server.route("/h5/theme/past", null, request -> pastThemes(data, request.param("uid", "")));
        server.route("/h5/theme/detail", null, request -> themeDetail(server, data, request.param("id"), request.param("uid", "")));
        server.route("/h5/person", null, request -> personPage(server, data, request.param("id")));
        server.route("/h5/room", null, request -> subjectPage(data, request.param("id")));
        server.route("/h5/search", null, request -> searchPage(server, data, request.param("keyword", "").trim(),
                request.param("type", "all"), request.param("lat", ""), request.param("lng", "")));
        server.route("/h5/course", null, request -> coursePage(server, request.param("id")));
        server.route("/h5/activity", null, request -> {
            JsonObject activity = find(data.getAsJsonArray("activities"), "id", request.param("id"));
            return activity == null ? page("活动", "<p>活动不存在</p>")
                    : page(str(activity, "title"), "<p>" + esc(str(activity, "desc")) + "</p>");
        });
        server.route("/h5/coupons", null, request -> couponsPage(server, request.param("uid", "")));
        server.route("/h5/coupons/rules", null, request -> page("优惠券使用规则",
                "<p>每笔订单限用一张优惠券；优惠券不能兑换现金，过期作废。</p>"));
        server.route("/h5/prepaid/help", null, request -> page("充值说明",
                "<p>充值金额存入钱包余额，可在所选门店预订教室时使用。</p>"));
        server.route("/h5/nearby", null, request -> nearbyPage(server, request.param("sid")));
        server.route("/h5/map", null, request -> {
            JsonObject store = HomeStores.store(server, request.param("sid"));
            return page("门店地图", "<p>" + esc(str(store, "name")) + "</p><p>" + esc(str(store, "address"))
                    + "</p><p>位置：" + esc(request.param("lat", "")) + "," + esc(request.param("lng", "")) + "</p>");
        });
        server.route("/h5/teacher", null, request -> {
            JsonObject person = person(server, request.param("id"));
            return person == null ? page("老师详情", "<p>老师不存在</p>")
                    : page(str(person, "real_name"), "<p>" + esc(str(person, "tags")) + "</p><p>" + esc(str(person, "info")) + "</p>");
        });

        // Likes.
        server.route("/content/praise", null, request -> likedPage(server, data, request.param("uid", ""),
                request.intParam("type", 0), request.intParam("page", 1), request.intParam("rows", 10)));
        server.route("/content/praise/content", null, request -> praise(server, data, request, 1));
        server.route("/content/praise/subject", null, request -> praise(server, data, request, 3));
        server.route("/content/attention", null, request -> {
            int type = "1".equals(request.param("type")) ? 1 : "2".equals(request.param("type")) ? 3 : 0;
            return ReplacementServer.content(0, "", indexOfLike(data, request.param("uid", ""), type, request.param("id")) >= 0 ? 1 : 0);
        });

        // The user's activities, newest sign-up first.
        server.route("/content/activities", null, request -> {
            String uid = request.param("uid", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("signups")) {
                JsonObject signup = element.getAsJsonObject();
                JsonObject activity = find(data.getAsJsonArray("activities"), "id", str(signup, "id"));
                if (uid.equals(str(signup, "uid")) && activity != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", str(activity, "id"));
                    row.put("title", str(activity, "title"));
                    row.put("headPicUrl", str(activity, "headPicUrl"));
                    row.put("createtime", str(signup, "createtime"));
                    row.put("url", server.address() + "/h5/activity?id=" + str(activity, "id"));
                    rows.add(0, row);
                }
            }
            return ReplacementServer.content(0, "", slice(rows, request.intParam("page", 1), request.intParam("rows", 10)));
        });

        server.route("/api/common", "search_hot", request -> {
            List<Map<String, Object>> words = new ArrayList<>();
            for (JsonElement word : data.getAsJsonArray("hot_words")) {
                Map<String, Object> hot = new LinkedHashMap<>();
                hot.put("word", word.getAsString());
                words.add(hot);
            }
            return ReplacementServer.withData(words);
        });

        server.route("/api/common", "get_share_info", request -> shareInfo(server, request));

        // The follow lists: type "3" teachers and organizations, "2" courses.
        server.route("/api/interest", "interest_list", request -> {
            String uid = request.param("uid", "");
            String type = request.param("type", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("interests")) {
                JsonObject interest = element.getAsJsonObject();
                if (uid.equals(str(interest, "uid")) && type.equals(str(interest, "type"))) {
                    rows.add(followRow(server, data, type, str(interest, "id")));
                }
            }
            return ReplacementServer.withData(rows);
        });
    }

    // ---- pages

    static String themeTemplate(ReplacementServer server, JsonObject data, String uid) {
        JsonObject theme = find(data.getAsJsonArray("themes"), "id", str(data, "current_theme"));
        JsonObject account = Accounts.byId(server, uid);
        StringBuilder body = new StringBuilder();
        body.append(account != null ? "<p class=\"user\">你好，" + esc(str(account, "nickname")) + "</p>"
                : "<p class=\"user\">登录后可以收藏喜欢的老师和专题</p>");
        body.append("<h2><a href=\"classclock://title?id=").append(enc(str(theme, "id"))).append("&name=")
                .append(enc(str(theme, "title"))).append("\">").append(esc(str(theme, "title"))).append("</a></h2>");
        body.append("<p>").append(esc(str(theme, "desc"))).append("</p>");
        body.append("<h3>本期老师</h3><ul>");
        StringBuilder classes = new StringBuilder();
        for (JsonObject person : members(server, data, theme, "persons")) {
            body.append("<li><a href=\"classclock://person?id=").append(enc(str(person, "id"))).append("&name=")
                    .append(enc(str(person, "real_name"))).append("\">").append(esc(str(person, "real_name"))).append("</a> ")
                    .append(esc(str(person, "tags"))).append("</li>");
            // The open courses the theme's teachers teach.
            for (JsonElement element : Courses.courses(server)) {
                JsonObject course = element.getAsJsonObject();
                if (Courses.listed(course) && str(person, "id").equals(str(course, "sp_id"))) {
                    classes.append("<li><a href=\"classclock://class?id=").append(enc(str(course, "id"))).append("&name=")
                            .append(enc(str(course, "name"))).append("\">").append(esc(str(course, "name"))).append("</a></li>");
                }
            }
        }
        body.append("</ul><h3>本期课程</h3><ul>").append(classes);
        body.append("</ul><h3>本期话题</h3><ul>");
        for (JsonObject subject : members(server, data, theme, "subjects")) {
            body.append("<li><a href=\"classclock://subject?id=").append(enc(str(subject, "id"))).append("&title=")
                    .append(enc(str(subject, "title"))).append("&desc=").append(enc(str(subject, "desc"))).append("\">")
                    .append(esc(str(subject, "title"))).append("</a></li>");
        }
        body.append("</ul>");
        return page(str(theme, "title"), body.toString());
    }

    /** The user's coupons (the wallet module's "coupons"). */
    static String couponsPage(ReplacementServer server, String uid) {
        StringBuilder body = new StringBuilder();
        JsonObject wallet = server.data.getAsJsonObject("orders_pay_wallet");
        if (wallet != null && wallet.has("coupons")) {
            for (JsonElement element : wallet.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (uid.equals(str(coupon, "uid"))) {
                    String until = str(coupon, "end_date").isEmpty() ? str(coupon, "abs_date") : str(coupon, "end_date");
                    body.append("<li>").append(esc(str(coupon, "batch_name"))).append("：").append(esc(str(coupon, "desc")))
                            .append("，有效期至").append(esc(until)).append("</li>");
                }
            }
        }
        return page("我的优惠券", body.length() == 0 ? "<p>暂无可用的优惠券</p>" : "<ul>" + body + "</ul>");
    }

    /** A store's surroundings: its restaurants, hotels and schools with their distance. */
    static String nearbyPage(ReplacementServer server, String sid) {
        JsonObject store = HomeStores.store(server, sid);
        if (store == null || !store.has("environment")) {
            return page("周边环境", "<p>门店不存在</p>");
        }
        StringBuilder body = new StringBuilder("<p>").append(esc(str(store, "name"))).append("</p><ul>");
        for (Map.Entry<String, JsonElement> kind : store.getAsJsonObject("environment").entrySet()) {
            for (JsonElement element : kind.getValue().getAsJsonArray()) {
                JsonObject place = element.getAsJsonObject();
                body.append("<li>").append(esc(str(place, "name"))).append(" ").append(esc(str(place, "address")))
                        .append(" ").append(esc(str(place, "distance"))).append("米</li>");
            }
        }
        return page("周边环境", body.append("</ul>").toString());
    }

    static String pastThemes(JsonObject data, String uid) {
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonElement element : data.getAsJsonArray("themes")) {
            JsonObject theme = element.getAsJsonObject();
            body.append("<li><a href=\"/h5/theme/detail?id=").append(enc(str(theme, "id"))).append("&uid=").append(enc(uid))
                    .append("\">").append(esc(str(theme, "title"))).append("</a> ")
                    .append(esc(str(theme, "publishTime"))).append("</li>");
        }
        body.append("</ul>");
        return page("往期主题", body.toString());
    }

    static String themeDetail(ReplacementServer server, JsonObject data, String id, String uid) {
        JsonObject theme = find(data.getAsJsonArray("themes"), "id", id);
        if (theme == null) {
            return page("专题", "<p>专题不存在</p>");
        }
        StringBuilder body = new StringBuilder("<p>").append(esc(str(theme, "desc"))).append("</p><ul>");
        for (JsonObject person : members(server, data, theme, "persons")) {
            body.append("<li><a href=\"classclock://person?id=").append(enc(str(person, "id"))).append("&name=")
                    .append(enc(str(person, "real_name"))).append("\">").append(esc(str(person, "real_name"))).append("</a></li>");
        }
        for (JsonObject subject : members(server, data, theme, "subjects")) {
            body.append("<li><a href=\"/h5/room?id=").append(enc(str(subject, "id"))).append("&uid=").append(enc(uid))
                    .append("\">").append(esc(str(subject, "title"))).append("</a></li>");
        }
        body.append("</ul>");
        return page(str(theme, "title"), body.toString());
    }

    static String personPage(ReplacementServer server, JsonObject data, String id) {
        JsonObject person = person(server, id);
        if (person == null) {
            return page("老师", "<p>老师不存在</p>");
        }
        int likes = countLikes(data, 1, id);
        return page(str(person, "real_name"), "<p>" + esc(str(person, "tags")) + "</p><p>" + esc(str(person, "info"))
                + "</p><p class=\"likes\">" + likes + "人喜欢</p>");
    }

    static String subjectPage(JsonObject data, String id) {
        JsonObject subject = find(data.getAsJsonArray("subjects"), "id", id);
        if (subject == null) {
            return page("话题", "<p>话题不存在</p>");
        }
        int likes = countLikes(data, 3, id);
        return page(str(subject, "title"), "<p>" + esc(str(subject, "desc")) + "</p><p class=\"likes\">" + likes
                + "人喜欢</p>");
    }

    /**
     * The results of a search: type "teacher" looks at the teachers only, "all" at the themes, the
     * teachers, the subjects, the courses and the stores. A keyword matches a name or tag (a
     * store's address) that contains it; a store shows its distance from the position sent.
     */
    static String searchPage(ReplacementServer server, JsonObject data, String keyword, String type, String lat, String lng) {
        List<String> results = new ArrayList<>();
        boolean all = !"teacher".equals(type);
        for (JsonObject person : Teachers.teachers(server)) {
            if (matches(keyword, str(person, "real_name"), str(person, "tags"))) {
                results.add("<li>老师：<a href=\"/h5/person?id=" + enc(str(person, "id")) + "\">"
                        + esc(str(person, "real_name")) + "</a></li>");
            }
        }
        if (all) {
            for (JsonElement element : data.getAsJsonArray("themes")) {
                JsonObject theme = element.getAsJsonObject();
                if (matches(keyword, str(theme, "title"), str(theme, "desc"))) {
                    results.add("<li>专题：<a href=\"/h5/theme/detail?id=" + enc(str(theme, "id")) + "\">"
                            + esc(str(theme, "title")) + "</a></li>");
                }
            }
            for (JsonElement element : data.getAsJsonArray("subjects")) {
                JsonObject subject = element.getAsJsonObject();
                if (matches(keyword, str(subject, "title"), null)) {
                    results.add("<li>话题：<a href=\"/h5/room?id=" + enc(str(subject, "id")) + "\">"
                            + esc(str(subject, "title")) + "</a></li>");
                }
            }
            for (JsonElement element : Courses.courses(server)) {
                JsonObject course = element.getAsJsonObject();
                if (matches(keyword, str(course, "name"), null)) {
                    results.add("<li>课程：<a href=\"/h5/course?id=" + enc(str(course, "id")) + "\">" + esc(str(course, "name"))
                            + "</a> ¥" + esc(str(course, "single_price")) + "</li>");
                }
            }
            for (JsonElement element : HomeStores.data(server).getAsJsonArray("stores")) {
                JsonObject store = element.getAsJsonObject();
                if (matches(keyword, str(store, "name"), str(store, "address"))) {
                    String distance = Courses.distance(lat, lng, str(store, "lat"), str(store, "lng"));
                    results.add("<li>门店：<a href=\"/h5/" + esc(str(store, "mapURL")) + "\">" + esc(str(store, "name"))
                            + "</a> " + esc(str(store, "address")) + (distance.isEmpty() ? "" : " 距您" + distance) + "</li>");
                }
            }
        }
        String heading = "<p class=\"keyword\">“" + esc(keyword) + "”的搜索结果：" + results.size() + "条</p>";
        String body = results.isEmpty() ? "<p>没有找到相关内容</p>" : "<ul>" + String.join("", results) + "</ul>";
        return page("搜索结果", heading + body);
    }

    /** A course: its price, times, store, teacher and description. */
    static String coursePage(ReplacementServer server, String id) {
        JsonObject course = find(Courses.courses(server), "id", id);
        if (course == null) {
            return page("课程", "<p>课程不存在</p>");
        }
        JsonObject store = HomeStores.store(server, str(course, "sid"));
        JsonObject teacher = person(server, str(course, "sp_id"));
        return page(str(course, "name"), "<p>¥" + esc(str(course, "single_price")) + " " + esc(str(course, "course_str"))
                + "</p><p>" + esc(str(store, "name")) + " " + esc(str(store, "address")) + "</p>"
                + (teacher == null ? "" : "<p>老师：<a href=\"/h5/person?id=" + enc(str(teacher, "id")) + "\">"
                + esc(str(teacher, "real_name")) + "</a></p>") + "<p>" + esc(str(course, "desc")) + "</p>");
    }

    static boolean matches(String keyword, String name, String tag) {
        return !keyword.isEmpty() && (name.contains(keyword) || (tag != null && tag.contains(keyword)));
    }

    // ---- likes

    /** A page of a user's likes of one type, in the order they were liked; empty past the end. */
    static synchronized Map<String, Object> likedPage(ReplacementServer server, JsonObject data, String uid, int type, int page, int rows) {
        List<Map<String, Object>> liked = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("likes")) {
            JsonObject like = element.getAsJsonObject();
            if (uid.equals(str(like, "uid")) && type == like.get("type").getAsInt()) {
                Map<String, Object> row = likedRow(server, data, type, str(like, "id"));
                if (row != null) {
                    liked.add(row);
                }
            }
        }
        return ReplacementServer.content(0, "", slice(liked, page, rows));
    }

    static Map<String, Object> likedRow(ReplacementServer server, JsonObject data, int type, String id) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (type == 1) {
            JsonObject person = person(server, id);
            if (person == null) {
                return null;
            }
            row.put("supplierType", 1);
            row.put("sex", "1".equals(str(person, "sex")) ? 1 : "2".equals(str(person, "sex")) ? 2 : 0);
            row.put("avatar", str(person, "avatar"));
            row.put("supplierName", str(person, "real_name"));
            row.put("supplierTag", str(person, "tags"));
            row.put("teacher_id", str(person, "id"));
        } else if (type == 2) {
            JsonObject course = find(Courses.courses(server), "id", id);
            if (course == null) {
                return null;
            }
            row.put("course_id", id);
            row.put("courseName", str(course, "name"));
            row.put("coursePic", Courses.picture(course));
            row.put("coursePrice", str(course, "single_price"));
            row.put("ctype", str(course, "ctype"));
        } else if (type == 3) {
            JsonObject subject = find(data.getAsJsonArray("subjects"), "id", id);
            if (subject == null) {
                return null;
            }
            row.put("id", str(subject, "id"));
            row.put("listPicUrl", str(subject, "listPicUrl"));
            row.put("title", str(subject, "title"));
        } else if (type == 4) {
            JsonObject theme = find(data.getAsJsonArray("themes"), "id", id);
            if (theme == null) {
                return null;
            }
            row.put("theme_id", str(theme, "id"));
            row.put("listPicUrl", str(theme, "listPicUrl"));
            row.put("title", str(theme, "title"));
            row.put("publishTime", str(theme, "publishTime"));
        } else {
            return null;
        }
        return row;
    }

    /**
     * praiseCount 1 likes the person (type 1) or subject (type 3), -1 takes the like back; both
     * are idempotent. Only a known user can like, and only what exists.
     */
    static synchronized Map<String, Object> praise(ReplacementServer server, JsonObject data, ReplacementServer.Request request, int type) {
        String uid = request.param("uid", "");
        String id = request.param("id", "");
        if (Accounts.byId(server, uid) == null) {
            return ReplacementServer.reply(1, "请先登录");
        }
        if (likedRow(server, data, type, id) == null) {
            return ReplacementServer.reply(1, "内容不存在");
        }
        String count = request.param("praiseCount", "");
        int index = indexOfLike(data, uid, type, id);
        JsonArray likes = data.getAsJsonArray("likes");
        if ("1".equals(count)) {
            if (index < 0) {
                JsonObject like = new JsonObject();
                like.addProperty("uid", uid);
                like.addProperty("type", type);
                like.addProperty("id", id);
                likes.add(like);
            }
        } else if ("-1".equals(count)) {
            if (index >= 0) {
                likes.remove(index);
            }
        } else {
            return ReplacementServer.reply(1, "参数错误");
        }
        return ReplacementServer.reply(0, "");
    }

    static int indexOfLike(JsonObject data, String uid, int type, String id) {
        JsonArray likes = data.getAsJsonArray("likes");
        for (int i = 0; i < likes.size(); i++) {
            JsonObject like = likes.get(i).getAsJsonObject();
            if (uid.equals(str(like, "uid")) && type == like.get("type").getAsInt() && str(like, "id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    static int countLikes(JsonObject data, int type, String id) {
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("likes")) {
            JsonObject like = element.getAsJsonObject();
            if (type == like.get("type").getAsInt() && str(like, "id").equals(id)) {
                count++;
            }
        }
        return count;
    }

    // ---- sharing and follows

    /**
     * The content to share for a share type. Types 8 to 10 name what is shared (p1) and its id
     * (p2): a class, a subject page, a person page; the others share the first field they have.
     */
    static Map<String, Object> shareInfo(ReplacementServer server, ReplacementServer.Request request) {
        String type = request.param("share_type", "");
        String title = "";
        for (int i = 1; title.isEmpty() && request.param("p" + i) != null; i++) {
            title = request.param("p" + i, "");
        }
        String url = server.address() + "/h5/theme";
        // Types 9 (a room) and 10 (a person) send the id first, then the name.
        if ("9".equals(type) || "10".equals(type)) {
            title = request.param("p2", "");
            url = server.address() + ("9".equals(type) ? "/h5/room?id=" : "/h5/person?id=") + enc(request.param("p1", ""));
        }
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", title);
        share.put("content", "在课时钟看到「" + title + "」，推荐给你");
        share.put("url", url);
        share.put("picurl", "");
        share.put("picicon", "");
        return ReplacementServer.withData(share);
    }

    /**
     * A follow list row: a course (type 2), open for sign-up while its status is "1", or a teacher
     * or organization account (type 3) with its organization's name; else only the id.
     */
    static JsonObject followRow(ReplacementServer server, JsonObject data, String type, String id) {
        if ("2".equals(type)) {
            JsonObject course = find(Courses.courses(server), "id", id);
            JsonObject row = idOnly(id);
            if (course != null) {
                row.addProperty("ctype", str(course, "ctype"));
                row.addProperty("pic", Courses.picture(course));
                row.addProperty("course_status", "1".equals(str(course, "status")) ? "报名中" : "已结束");
                row.addProperty("course_name", str(course, "name"));
                row.addProperty("single_price", str(course, "single_price"));
                row.addProperty("countclasstime", str(course, "class_hours"));
                row.addProperty("start_date", str(course, "start_date"));
                row.addProperty("end_date", str(course, "end_date"));
            }
            return row;
        }
        JsonObject account = Accounts.byId(server, id);
        if (account == null) {
            return idOnly(id);
        }
        JsonObject org = Accounts.byId(server, str(account, "org_uid"));
        JsonObject row = idOnly(id);
        row.addProperty("show_teacher", account.has("teacher") ? str(account, "show_teacher") : "0");
        row.addProperty("avatar", str(account, "avatar"));
        row.addProperty("sex", str(account, "sex"));
        row.addProperty("real_name", str(account, "real_name"));
        row.addProperty("tag", str(account, "tags"));
        row.addProperty("org_name", org != null ? str(org, "real_name") : str(account, "real_name"));
        row.addProperty("course_name", str(account, "course_info"));
        return row;
    }

    static JsonObject idOnly(String id) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        return row;
    }

    // ---- helpers

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>";
    }

    static JsonObject person(ReplacementServer server, String id) {
        JsonObject account = Accounts.byId(server, id);
        return account != null && account.has("teacher") ? account : null;
    }

    /** A theme's persons (teachers) or subjects, by the ids it lists. */
    static List<JsonObject> members(ReplacementServer server, JsonObject data, JsonObject theme, String key) {
        List<JsonObject> members = new ArrayList<>();
        if (theme != null && theme.has(key)) {
            for (JsonElement id : theme.getAsJsonArray(key)) {
                JsonObject member = "persons".equals(key) ? person(server, id.getAsString())
                        : find(data.getAsJsonArray(key), "id", id.getAsString());
                if (member != null) {
                    members.add(member);
                }
            }
        }
        return members;
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String text) {
        return java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }
}
