/*
 * Serves the course screens by registering handlers on ReplacementServer that read and change the
 * shared JSON tree in server.data, mostly under "courses" (with "list", "comments",
 * "closed_comments" and "next_id"), plus "interests" and "theme_search_likes". A seat is counted
 * only for an enrolment with no order id or whose course order from OrdersPayWallet has status "0"
 * or "1", so seat counts, full checks and enrolled lists all go through holdsSeat. The handlers
 * that write, such as enroll, publish, the comment handlers and nextId, are static synchronized,
 * so they run one at a time under the Courses class lock. nextId draws from a single "next_id"
 * counter for both new courses and new comments. Deleting a course only sets "deleted" to "1";
 * course() then treats it as missing.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static replacement.ReplacementServer.content;
import static replacement.ReplacementServer.find;
import static replacement.ReplacementServer.reply;
import static replacement.ReplacementServer.slice;
import static replacement.ReplacementServer.str;
import static replacement.ReplacementServer.withData;

/**
 * Courses ("courses" in data.json): the experience tab (/content/experience), the course module
 * (/api/course: detail, enrolment, the all-courses list, a teacher's own courses, publishing),
 * course comments (/content/comment/*), follows (/api/interest), event sign-up (/content/signup)
 * and an organization's teachers (/api/school get_school_teaching).
 *
 * A course: ctype "1" trial (with classes, each at a store with its own price and seats) or
 * regular; status "0" draft, "1" enrolling, "2" pending review, "3" invalid, "4" complete, "5"
 * enrolment closed. An enrolment holds a seat while its course order (OrdersPayWallet) is unpaid
 * or paid; a free one is paid at once.
 */
class Courses {

    static void register(ReplacementServer server) {
        String course = "/api/course";
        server.route("/content/experience", null, request -> experienceList(server, request));
        server.route(course, "get_course_detail", request -> detail(server, request, false));
        server.route(course, "get_course_detail_test", request -> detail(server, request, true));
        server.route(course, "enroll_course", request -> enroll(server, request, false));
        server.route(course, "enroll_course_test", request -> enroll(server, request, true));
        server.route(course, "get_course_schedule_detail", request -> schedule(server, request));
        server.route(course, "get_course_list", request -> courseList(server, request));
        server.route(course, "get_my_course_list", request -> myCourses(server, request));
        server.route(course, "get_my_course_detail", request -> myCourse(server, request));
        server.route(course, "get_course_signup_list", request -> signupList(server, request));
        server.route(course, "cancel_course", request -> cancelCourse(server, request));
        server.route(course, "delete_course", request -> deleteCourse(server, request));
        server.route(course, "upload_image", request -> Photos.upload(server, request.files.get("file")));
        server.route(course, "publish_course", request -> publish(server, request));
        server.route(course, "submit_course", request -> submit(server, request));
        server.route("/api/school", "get_school_teaching", request -> schoolTeachers(server, request));
        server.route("/api/interest", "interest", request -> interest(server, request, true));
        server.route("/api/interest", "uninterest", request -> interest(server, request, false));
        server.route("/content/comment/list", null, request -> commentList(server, request));
        server.route("/content/comment/save", null, request -> saveComment(server, request));
        server.route("/content/comment/delete", null, request -> deleteComment(server, request));
        server.route("/content/comment/praise", null, request -> praise(server, request, true));
        server.route("/content/comment/unpraise", null, request -> praise(server, request, false));
        server.route("/content/signup", null, request -> signUp(server, request));
    }

    // ---- data

    static JsonObject data(ReplacementServer server) {
        return server.data.getAsJsonObject("courses");
    }

    static JsonArray courses(ReplacementServer server) {
        return data(server).getAsJsonArray("list");
    }

    static JsonArray comments(ReplacementServer server) {
        return data(server).getAsJsonArray("comments");
    }

    static JsonArray array(JsonObject object, String key) {
        if (!object.has(key)) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    static synchronized String nextId(ReplacementServer server) {
        int next = data(server).get("next_id").getAsInt();
        data(server).addProperty("next_id", next + 1);
        return String.valueOf(next);
    }

    static JsonObject course(ReplacementServer server, String id) {
        JsonObject course = find(courses(server), "id", id);
        return course == null || "1".equals(str(course, "deleted")) ? null : course;
    }

    /**
     * The course a booking line (a cart entry) is held for: the booker's own course at that store,
     * within the line's hours and dates; null for a line booked for no course.
     */
    static JsonObject heldIn(ReplacementServer server, JsonObject line) {
        for (JsonElement element : courses(server)) {
            JsonObject course = element.getAsJsonObject();
            if (line != null && str(course, "owner").equals(str(line, "uid")) && str(course, "sid").equals(str(line, "sid"))
                    && Schedule.minutes(str(course, "start_time")) >= Schedule.minutes(str(line, "start_time"))
                    && Schedule.minutes(str(course, "end_time")) <= Schedule.minutes(str(line, "end_time"))
                    && str(course, "start_date").compareTo(str(line, "end_date")) <= 0
                    && str(line, "start_date").compareTo(str(course, "end_date")) <= 0) {
                return course;
            }
        }
        return null;
    }

    static String storeName(ReplacementServer server, String sid) {
        return str(HomeStores.store(server, sid), "name");
    }

    static boolean isUser(ReplacementServer server, String uid) {
        return uid != null && !uid.isEmpty() && !"-1".equals(uid) && Accounts.byId(server, uid) != null;
    }

    static String name(ReplacementServer server, String uid) {
        JsonObject account = Accounts.byId(server, uid);
        String nickname = str(account, "nickname");
        return nickname.isEmpty() ? str(account, "real_name") : nickname;
    }

    /** An enrolment holds its seat while its order is unpaid (and not expired) or paid. */
    static boolean holdsSeat(ReplacementServer server, JsonObject enrolment) {
        String orderId = str(enrolment, "order_id");
        if (orderId.isEmpty()) {
            return true;
        }
        JsonObject order = OrdersPayWallet.courseOrder(server, str(enrolment, "uid"), orderId);
        return order != null && ("0".equals(str(order, "status")) || "1".equals(str(order, "status")));
    }

    static int taken(ReplacementServer server, JsonObject holder) {
        int count = 0;
        for (JsonElement element : array(holder, "enrolled")) {
            if (holdsSeat(server, element.getAsJsonObject())) {
                count++;
            }
        }
        return count;
    }

    static boolean full(ReplacementServer server, JsonObject holder) {
        return taken(server, holder) >= Integer.parseInt(str(holder, "seats"));
    }

    static boolean enrolledBy(ReplacementServer server, JsonObject holder, String uid) {
        for (JsonElement element : array(holder, "enrolled")) {
            JsonObject enrolment = element.getAsJsonObject();
            if (uid.equals(str(enrolment, "uid")) && holdsSeat(server, enrolment)) {
                return true;
            }
        }
        return false;
    }

    /** The people enrolled in a course, in all its classes for a trial one. */
    static List<JsonObject> enrolments(ReplacementServer server, JsonObject course) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : array(course, "enrolled")) {
            all.add(element.getAsJsonObject());
        }
        for (JsonElement cls : array(course, "classes")) {
            for (JsonElement element : array(cls.getAsJsonObject(), "enrolled")) {
                all.add(element.getAsJsonObject());
            }
        }
        all.removeIf(enrolment -> !holdsSeat(server, enrolment));
        return all;
    }

    /** Enrolment is open while the course is enrolling and has not ended. */
    static boolean canEnroll(JsonObject course) {
        return "1".equals(str(course, "status")) && LocalDate.now().toString().compareTo(str(course, "end_date")) <= 0;
    }

    /** The courses the lists show: enrolling ones that are not deleted. */
    static boolean listed(JsonObject course) {
        return "1".equals(str(course, "status")) && !"1".equals(str(course, "deleted"));
    }

    /** A course's first picture, or "". */
    static String picture(JsonObject course) {
        JsonArray pics = array(course, "pics");
        return pics.size() == 0 ? "" : pics.get(0).getAsString();
    }

    static boolean interested(ReplacementServer server, String uid, String type, String id) {
        for (JsonElement element : server.data.getAsJsonArray("interests")) {
            JsonObject interest = element.getAsJsonObject();
            if (str(interest, "uid").equals(uid) && type.equals(str(interest, "type")) && id.equals(str(interest, "id"))) {
                return true;
            }
        }
        return false;
    }

    // ---- experience tab

    /** The enrolling courses, "rows" a page; "page" counts from 1. */
    static Object experienceList(ReplacementServer server, ReplacementServer.Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int rows = Math.max(1, request.intParam("rows", 10));
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement element : courses(server)) {
            JsonObject course = element.getAsJsonObject();
            if (!listed(course)) {
                continue;
            }
            JsonObject teacher = Accounts.byId(server, str(course, "teacher_uid"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cid", Integer.parseInt(str(course, "id")));
            row.put("ctype", Integer.parseInt(str(course, "ctype")));
            row.put("cname", str(course, "name"));
            row.put("coursePic", picture(course));
            row.put("cstartTime", str(course, "start_date"));
            row.put("schoolname", storeName(server, str(course, "sid")));
            row.put("single_price", "1".equals(str(course, "ctype")) ? lowestClassPrice(course) : str(course, "total_price"));
            row.put("teachername", str(teacher, "real_name"));
            row.put("avatar", str(teacher, "avatar"));
            row.put("supplierId", str(course, "sp_id"));
            row.put("course_str", str(course, "course_str"));
            row.put("courseInSchoolCount", String.valueOf(classStores(course).size()));
            all.add(row);
        }
        return content(0, "ok", slice(all, page, rows));
    }

    static List<String> classStores(JsonObject course) {
        List<String> sids = new ArrayList<>();
        for (JsonElement element : array(course, "classes")) {
            String sid = str(element.getAsJsonObject(), "sid");
            if (!sids.contains(sid)) {
                sids.add(sid);
            }
        }
        if (sids.isEmpty()) {
            sids.add(str(course, "sid"));
        }
        return sids;
    }

    static String lowestClassPrice(JsonObject course) {
        double lowest = -1;
        for (JsonElement element : array(course, "classes")) {
            double price = OrdersPayWallet.amount(str(element.getAsJsonObject(), "total_price"));
            if (lowest < 0 || price < lowest) {
                lowest = price;
            }
        }
        return OrdersPayWallet.money(lowest < 0 ? OrdersPayWallet.amount(str(course, "total_price")) : lowest);
    }

    // ---- detail and enrolment

    static Object detail(ReplacementServer server, ReplacementServer.Request request, boolean trial) {
        // By its id, or as the course a room order's line (orderNum) is held for.
        JsonObject course = request.param("orderNum") == null ? course(server, request.param("id"))
                : heldIn(server, find(Schedule.cart(server), "orderno", request.param("orderNum")));
        if (course == null) {
            return reply("0", "课程不存在");
        }
        String uid = request.param("own_uid", "");
        JsonObject teacher = Accounts.byId(server, str(course, "sp_id"));
        JsonObject store = HomeStores.store(server, str(course, "sid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", str(course, "id"));
        data.put("name", str(course, "name"));
        data.put("ctype", str(course, "ctype"));
        data.put("pics", array(course, "pics"));
        data.put("total_price", str(course, "total_price"));
        data.put("total_count", str(course, "class_hours"));
        data.put("have_enroll_false", String.valueOf(enrolments(server, course).size()));
        data.put("course_str", str(course, "course_str"));
        data.put("school_name", str(store, "name"));
        data.put("address", str(store, "address"));
        data.put("sid", str(course, "sid"));
        data.put("desc", str(course, "desc"));
        List<Map<String, String>> relation = new ArrayList<>();
        for (JsonElement element : array(course, "relation")) {
            JsonObject related = course(server, element.getAsString());
            if (related != null) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", str(related, "id"));
                row.put("ctype", str(related, "ctype"));
                row.put("name", str(related, "name"));
                relation.add(row);
            }
        }
        data.put("relation", relation);
        data.put("sp_id", teacher == null ? "" : str(course, "sp_id"));
        data.put("sp_name", str(teacher, "real_name"));
        data.put("log", str(teacher, "avatar"));
        data.put("one_desc", str(teacher, "tags"));
        data.put("sp_type", "2".equals(str(teacher, "role_id")) ? "2" : "1");
        data.put("sp_sex", str(teacher, "sex"));
        data.put("can_enroll", canEnroll(course) ? "1" : "0");
        data.put("finish_enroll", full(server, course) ? "1" : "0");
        data.put("is_interest", interested(server, uid, "2", str(course, "id")) ? "1" : "0");
        data.put("contact", contact(server, uid));
        if (trial) {
            data.put("class_info_low", lowestClassPrice(course));
            data.put("class_info", classInfo(server, course, request.param("lat"), request.param("lng")));
        }
        return withData(data);
    }

    /** The user's first saved contact, offered on the enrolment screen. */
    static Object contact(ReplacementServer server, String uid) {
        for (JsonElement element : OrdersPayWallet.list(server, "contacts")) {
            JsonObject contact = element.getAsJsonObject();
            if (!uid.isEmpty() && uid.equals(str(contact, "uid"))) {
                Map<String, String> view = new LinkedHashMap<>();
                view.put("id", str(contact, "id"));
                view.put("name", str(contact, "name"));
                view.put("mobile", str(contact, "mobile"));
                return view;
            }
        }
        return null;
    }

    /** A trial course's classes, by store, with the distance to the store when the place is known. */
    static List<Map<String, Object>> classInfo(ReplacementServer server, JsonObject course, String lat, String lng) {
        List<Map<String, Object>> stores = new ArrayList<>();
        for (String sid : classStores(course)) {
            JsonObject store = HomeStores.store(server, sid);
            List<Map<String, String>> classes = new ArrayList<>();
            for (JsonElement element : array(course, "classes")) {
                JsonObject cls = element.getAsJsonObject();
                if (!sid.equals(str(cls, "sid"))) {
                    continue;
                }
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", str(cls, "id"));
                row.put("start_time", str(cls, "start_time"));
                row.put("total_price", str(cls, "total_price"));
                row.put("school_name", str(store, "name"));
                row.put("finish_enroll", full(server, cls) ? "1" : "0");
                classes.add(row);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", sid);
            row.put("school_name", str(store, "name"));
            row.put("distance", distance(lat, lng, str(store, "lat"), str(store, "lng")));
            row.put("data", classes);
            stores.add(row);
        }
        return stores;
    }

    static String distance(String lat, String lng, String toLat, String toLng) {
        try {
            double dLat = Math.toRadians(Double.parseDouble(toLat) - Double.parseDouble(lat));
            double dLng = Math.toRadians(Double.parseDouble(toLng) - Double.parseDouble(lng));
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(Double.parseDouble(lat)))
                    * Math.cos(Math.toRadians(Double.parseDouble(toLat))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            return String.format(Locale.US, "%.1fkm", km);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Enrols a user. With is_prev=1 it only checks that they may; otherwise it makes the course
     * order (priced at the course, or at the chosen class of a trial course), paid at once when
     * free.
     */
    static synchronized Object enroll(ReplacementServer server, ReplacementServer.Request request, boolean trial) {
        String uid = request.param("uid", "");
        if (!isUser(server, uid)) {
            return reply(0, "请先登录");
        }
        JsonObject course = course(server, request.param("course_id"));
        if (course == null) {
            return reply(0, "课程不存在");
        }
        if (trial != "1".equals(str(course, "ctype"))) {
            return reply(0, trial ? "该课程不是体验课" : "请选择体验课的课次");
        }
        if (!canEnroll(course)) {
            return reply(0, "该课程暂不接受报名");
        }
        JsonObject holder = course;
        double price = OrdersPayWallet.amount(str(course, "total_price"));
        if (trial) {
            holder = find(array(course, "classes"), "id", request.param("class_id"));
            if (holder == null) {
                return reply(0, "请选择课次");
            }
            price = OrdersPayWallet.amount(str(holder, "total_price"));
        }
        if (enrolledBy(server, holder, uid)) {
            return reply(0, "您已报名该课程");
        }
        if (full(server, holder)) {
            return reply(0, "名额已满");
        }
        if ("1".equals(request.param("is_prev"))) {
            return reply(1, "可以报名");
        }
        String contactName = request.param("contact_name", "").trim();
        String contactMobile = request.param("contact_mobile", "");
        if (contactName.isEmpty() || !contactMobile.matches("1\\d{10}")) {
            return reply(0, "请填写联系人和正确的手机号码");
        }
        String schoolName = storeName(server, trial ? str(holder, "sid") : str(course, "sid"));
        String courseStr = trial ? str(holder, "start_time") : str(course, "course_str");
        JsonObject order = OrdersPayWallet.addCourseOrder(server, uid, str(course, "name"), courseStr,
                str(course, "ctype"), schoolName, price);
        if (price == 0) {
            order.addProperty("status", "1");
            JsonObject trade = find(OrdersPayWallet.list(server, "trades"), "trade_id", str(order, "trade_id"));
            if (trade != null) {
                trade.addProperty("status", "1");
            }
        }
        JsonObject enrolment = new JsonObject();
        enrolment.addProperty("uid", uid);
        enrolment.addProperty("order_id", str(order, "id"));
        enrolment.addProperty("contactname", contactName);
        enrolment.addProperty("mobile", contactMobile);
        enrolment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        array(holder, "enrolled").add(enrolment);
        Map<String, Object> reply = reply(1, price == 0 ? "报名成功" : "订单已生成，请尽快支付");
        reply.put("order1_id", Integer.parseInt(str(order, "id")));
        reply.put("trade_id", str(order, "trade_id"));
        return reply;
    }

    /** The lessons of a course: not yet held, held, and taken back (none here). */
    static Object schedule(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject course = course(server, request.param("id"));
        if (course == null) {
            return reply("0", "课程不存在");
        }
        String today = LocalDate.now().toString();
        JsonArray nocomplete = new JsonArray();
        JsonArray complete = new JsonArray();
        for (JsonElement element : array(course, "lessons")) {
            (str(element.getAsJsonObject(), "date").compareTo(today) >= 0 ? nocomplete : complete).add(element);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("course_name", str(course, "name"));
        data.put("nocomplete", nocomplete);
        data.put("complete", complete);
        data.put("remove", new JsonArray());
        return withData(data);
    }

    // ---- all courses

    /** Enrolling courses, by district ("dist_id") or store ("sid"), one "offset,size" page. */
    static Object courseList(ReplacementServer server, ReplacementServer.Request request) {
        String distId = request.param("dist_id", "");
        String sid = request.param("sid", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : courses(server)) {
            JsonObject course = element.getAsJsonObject();
            JsonObject store = HomeStores.store(server, str(course, "sid"));
            if (!listed(course) || (!sid.isEmpty() && !sid.equals(str(course, "sid")))
                    || (!distId.isEmpty() && !distId.equals(str(store, "dist_id")))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(course, "id"));
            row.put("name", str(course, "name"));
            row.put("ctype", str(course, "ctype"));
            row.put("pic", picture(course));
            row.put("school_name", str(store, "name"));
            row.put("course_str", str(course, "course_str"));
            row.put("total_price", "1".equals(str(course, "ctype")) ? lowestClassPrice(course) : str(course, "total_price"));
            row.put("start_date", str(course, "start_date"));
            row.put("have_enroll", String.valueOf(enrolments(server, course).size()));
            row.put("total_count", str(course, "seats"));
            String distance = distance(request.param("lat"), request.param("lng"), str(store, "lat"), str(store, "lng"));
            row.put("distance", distance.isEmpty() ? 0 : Double.parseDouble(distance.replace("km", "")) * 1000);
            rows.add(row);
        }
        List<Map<String, Object>> districts = new ArrayList<>();
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("id", "");
        all.put("dist_name", "全部区域");
        all.put("school_list", new ArrayList<>());
        districts.add(all);
        JsonObject homeStores = server.data.getAsJsonObject("home_stores");
        for (JsonElement element : homeStores.getAsJsonArray("districts")) {
            JsonObject district = element.getAsJsonObject();
            List<Map<String, String>> schools = new ArrayList<>();
            for (JsonElement storeElement : homeStores.getAsJsonArray("stores")) {
                JsonObject store = storeElement.getAsJsonObject();
                if (str(district, "id").equals(str(store, "dist_id"))) {
                    Map<String, String> school = new LinkedHashMap<>();
                    school.put("sid", str(store, "id"));
                    school.put("school_name", str(store, "name"));
                    schools.add(school);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(district, "id"));
            row.put("dist_name", str(district, "dist_name"));
            row.put("school_list", schools);
            districts.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", OrdersPayWallet.page(rows, request.param("limit")));
        data.put("district", districts);
        return withData(data);
    }

    // ---- a teacher's or organization's own courses

    static boolean ownedBy(JsonObject course, String uid) {
        return uid != null && (uid.equals(str(course, "owner")) || uid.equals(str(course, "teacher_uid")));
    }

    static Object myCourses(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        JsonArray all = courses(server);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject course = all.get(i).getAsJsonObject();
            if (!ownedBy(course, uid) || "1".equals(str(course, "deleted")) || "0".equals(str(course, "status"))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(course, "id"));
            row.put("name", str(course, "name"));
            row.put("status", str(course, "status"));
            row.put("pic", picture(course));
            row.put("school_name", storeName(server, str(course, "sid")));
            row.put("date_section", str(course, "start_date") + "至" + str(course, "end_date"));
            row.put("single_price", str(course, "single_price"));
            row.put("have_enroll", String.valueOf(enrolments(server, course).size()));
            row.put("total_count", str(course, "seats"));
            rows.add(row);
        }
        return withData(OrdersPayWallet.page(rows, request.param("limit")));
    }

    static Object myCourse(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject course = course(server, request.param("id"));
        if (course == null) {
            return reply(70005, "课程不存在");
        }
        JsonObject store = HomeStores.store(server, str(course, "sid"));
        JsonObject teacher = Accounts.byId(server, str(course, "teacher_uid"));
        List<JsonObject> enrolled = enrolments(server, course);
        int seats = Integer.parseInt(str(course, "seats"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", str(course, "id"));
        data.put("name", str(course, "name"));
        data.put("update_time", str(course, "update_time"));
        data.put("have_enroll", String.valueOf(enrolled.size()));
        data.put("remain_count", String.valueOf(Math.max(0, seats - enrolled.size())));
        data.put("total_count", String.valueOf(seats));
        data.put("single_price", str(course, "single_price"));
        data.put("desc", str(course, "desc"));
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("date_section", str(course, "start_date") + "至" + str(course, "end_date"));
        schedule.put("all_course_hour", str(course, "class_hours"));
        schedule.put("type_desc", str(course, "type_desc"));
        List<Map<String, String>> rooms = new ArrayList<>();
        for (JsonElement element : array(course, "lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            Map<String, String> room = new LinkedHashMap<>();
            room.put("time", str(lesson, "date") + " " + StringTime.of(str(lesson, "start_time")) + "-"
                    + StringTime.of(str(lesson, "end_time")));
            room.put("room_no", str(lesson, "no"));
            rooms.add(room);
        }
        schedule.put("room_info", rooms);
        data.put("schedule", schedule);
        Map<String, String> teacherView = new LinkedHashMap<>();
        teacherView.put("id", str(teacher, "id"));
        teacherView.put("real_name", str(teacher, "real_name"));
        teacherView.put("mobile", str(teacher, "mobile"));
        teacherView.put("show_teacher", "1");
        teacherView.put("org_auth", "1");
        data.put("teacher", teacherView);
        Map<String, String> school = new LinkedHashMap<>();
        school.put("id", str(store, "id"));
        school.put("name", str(store, "name"));
        school.put("school_start_time", str(store, "start"));
        school.put("school_end_time", str(store, "end"));
        data.put("school", school);
        Map<String, String> info = new LinkedHashMap<>();
        for (String key : new String[]{"start_date", "end_date", "start_time", "end_time", "repeat"}) {
            info.put(key, str(course, key));
        }
        data.put("course_info", info);
        data.put("pics", array(course, "pics"));
        List<String> avatars = new ArrayList<>();
        for (JsonObject enrolment : enrolled) {
            avatars.add(str(Accounts.byId(server, str(enrolment, "uid")), "avatar"));
        }
        data.put("avatar", avatars);
        return withData(data);
    }

    /** Times are kept as "HMM"/"HHMM". */
    static final class StringTime {
        static String of(String time) {
            if (time.length() < 3) {
                return time;
            }
            String padded = time.length() == 3 ? "0" + time : time;
            return padded.substring(0, 2) + ":" + padded.substring(2);
        }
    }

    static Object signupList(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject course = course(server, request.param("id"));
        if (course == null) {
            return reply(70005, "课程不存在");
        }
        List<JsonObject> enrolled = enrolments(server, course);
        List<Map<String, String>> people = new ArrayList<>();
        for (JsonObject enrolment : enrolled) {
            JsonObject account = Accounts.byId(server, str(enrolment, "uid"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("pic", str(account, "avatar"));
            row.put("nickname", name(server, str(enrolment, "uid")));
            row.put("contactname", str(enrolment, "contactname"));
            row.put("mobile", str(enrolment, "mobile"));
            row.put("daterange", str(course, "start_date") + "至" + str(course, "end_date"));
            row.put("totaltime", str(course, "class_hours"));
            row.put("totalfee", str(course, "total_price"));
            people.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("have_enroll", String.valueOf(enrolled.size()));
        data.put("remain_count", String.valueOf(Math.max(0, Integer.parseInt(str(course, "seats")) - enrolled.size())));
        data.put("courselist", OrdersPayWallet.page(people, request.param("limit")));
        return withData(data);
    }

    /** Only an approved (enrolling) course can be cancelled, and not within a day of its start. */
    static synchronized Object cancelCourse(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "");
        if (uid.isEmpty() || request.param("course_id", "").isEmpty()) {
            return reply(70001, "参数不全");
        }
        JsonObject course = course(server, request.param("course_id"));
        if (course == null || !ownedBy(course, uid)) {
            return reply(70005, "课程不存在");
        }
        if (!"1".equals(str(course, "status")) && !"5".equals(str(course, "status"))) {
            return reply(70013, "审核通过才可取消开课");
        }
        if (LocalDate.now().plusDays(1).toString().compareTo(str(course, "start_date")) >= 0) {
            return reply(70014, "当前时间距课程开始时间已不足24小时，无法取消开课");
        }
        course.addProperty("status", "3");
        return reply(1, "课程已取消");
    }

    /** A pending or approved course can't be deleted. */
    static synchronized Object deleteCourse(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "");
        if (uid.isEmpty() || request.param("course_id", "").isEmpty()) {
            return reply(70001, "参数不全");
        }
        JsonObject course = course(server, request.param("course_id"));
        if (course == null || !ownedBy(course, uid)) {
            return reply(70005, "课程不存在");
        }
        String status = str(course, "status");
        if ("1".equals(status) || "2".equals(status)) {
            return reply(70007, "待审核或审核通过课程不可删除");
        }
        course.addProperty("deleted", "1");
        return reply(1, "删除成功");
    }

    // ---- publishing

    /** Saves a new course as a draft, or the owner's changes to one; data is its id. */
    static synchronized Object publish(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "");
        if (!isUser(server, uid)) {
            return reply("0", "请先登录");
        }
        if (HomeStores.store(server, request.param("sid")) == null) {
            return reply("0", "请选择门店");
        }
        String name = request.param("name", "").trim();
        String price = request.param("single_price", "");
        String seats = request.param("total_count", "");
        String start = request.param("start_date", "");
        String end = request.param("end_date", "");
        if (name.isEmpty() || !price.matches("\\d+(\\.\\d{1,2})?") || !seats.matches("[1-9]\\d*")
                || !start.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}") || start.compareTo(end) > 0
                || Accounts.byId(server, request.param("teacher_uid")) == null) {
            return reply("0", "请把课程信息填写完整");
        }
        JsonObject course;
        String courseId = request.param("course_id", "");
        if (!courseId.isEmpty()) {
            course = course(server, courseId);
            if (course == null || !ownedBy(course, uid)) {
                return reply("0", "课程不存在");
            }
        } else {
            course = new JsonObject();
            course.addProperty("id", nextId(server));
            course.addProperty("ctype", "2");
            course.addProperty("owner", uid);
            course.addProperty("status", "0");
            course.addProperty("class_hours", "0");
            course.addProperty("type_desc", "小班课");
            course.add("relation", new JsonArray());
            course.add("lessons", new JsonArray());
            course.add("enrolled", new JsonArray());
            courses(server).add(course);
        }
        course.addProperty("name", name);
        course.addProperty("sid", request.param("sid"));
        course.addProperty("sp_id", request.param("teacher_uid"));
        course.addProperty("teacher_uid", request.param("teacher_uid"));
        course.addProperty("single_price", price);
        course.addProperty("seats", seats);
        course.addProperty("start_date", start);
        course.addProperty("end_date", end);
        course.addProperty("start_time", request.param("start_time", ""));
        course.addProperty("end_time", request.param("end_time", ""));
        course.addProperty("repeat", request.param("repeat", ""));
        course.addProperty("desc", request.param("desc", ""));
        course.addProperty("update_time", String.valueOf(OrdersPayWallet.now()));
        JsonArray pics = new JsonArray();
        for (String pic : request.param("pics", "").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(new JsonPrimitive(pic));
            }
        }
        course.add("pics", pics);
        course.addProperty("course_str", StringTime.of(str(course, "start_time")) + "-" + StringTime.of(str(course, "end_time")));
        course.addProperty("total_price", str(course, "single_price"));
        Map<String, Object> reply = reply("1", "课程已保存");
        reply.put("data", str(course, "id"));
        return reply;
    }

    /** A draft, or a course sent back, goes for review. */
    static synchronized Object submit(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject course = course(server, request.param("course_id"));
        if (course == null || !ownedBy(course, request.param("uid"))) {
            return reply("0", "课程不存在");
        }
        String status = str(course, "status");
        if (!"0".equals(status) && !"2".equals(status) && !"3".equals(status)) {
            return reply("0", "课程已审核通过，不能再次提交");
        }
        course.addProperty("status", "2");
        return reply("1", "课程已提交审核");
    }

    /** The teachers of an organization; a teacher on their own gets only themselves. */
    static Object schoolTeachers(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "");
        if (!isUser(server, uid)) {
            return reply("0", "请先登录");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject teacher : Teachers.teachers(server)) {
            if (uid.equals(str(teacher, "org_uid")) || uid.equals(str(teacher, "id"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("uid", str(teacher, "id"));
                row.put("real_name", str(teacher, "real_name"));
                row.put("avatar", str(teacher, "avatar"));
                list.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return withData(data);
    }

    // ---- follows

    static synchronized Object interest(ReplacementServer server, ReplacementServer.Request request, boolean on) {
        String uid = request.param("uid", "");
        String type = request.param("type", "");
        String id = request.param("detail_id", "");
        if (!isUser(server, uid)) {
            return reply("0", "请先登录");
        }
        if ("2".equals(type) && course(server, id) == null) {
            return reply("0", "课程不存在");
        }
        JsonArray interests = server.data.getAsJsonArray("interests");
        boolean following = interested(server, uid, type, id);
        if (on) {
            if (following) {
                return reply("0", "已经收藏过了");
            }
            JsonObject interest = new JsonObject();
            interest.addProperty("uid", uid);
            interest.addProperty("type", type);
            interest.addProperty("id", id);
            interests.add(interest);
            return reply("1", "收藏成功");
        }
        if (!following) {
            return reply("0", "还没有收藏");
        }
        for (int i = interests.size() - 1; i >= 0; i--) {
            JsonObject interest = interests.get(i).getAsJsonObject();
            if (uid.equals(str(interest, "uid")) && type.equals(str(interest, "type")) && id.equals(str(interest, "id"))) {
                interests.remove(i);
            }
        }
        return reply("1", "已取消收藏");
    }

    // ---- comments (content family: code 0 is success, data in obj)

    static Map<String, Object> commentView(ReplacementServer server, JsonObject comment, String viewer) {
        JsonArray praisers = array(comment, "praisers");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", str(comment, "id"));
        view.put("cpid", str(comment, "cpid"));
        view.put("uid", str(comment, "uid"));
        view.put("name", name(server, str(comment, "uid")));
        view.put("avatar", str(Accounts.byId(server, str(comment, "uid")), "avatar"));
        view.put("commentContent", str(comment, "commentContent"));
        view.put("createTime", str(comment, "createTime"));
        view.put("praisedCount", String.valueOf(praisers.size()));
        view.put("loginUserPraisedStatus", viewer != null && praisers.contains(new JsonPrimitive(viewer)) ? "1" : "0");
        view.put("lesserCommentName", str(comment, "ruid").isEmpty() ? "" : name(server, str(comment, "ruid")));
        return view;
    }

    /** Top-level comments newest first, "rows" a page; count is all comments, replies included. */
    static Object commentList(ReplacementServer server, ReplacementServer.Request request) {
        String articleId = request.param("articleId", "");
        String type = request.param("type", "3");
        if (data(server).getAsJsonArray("closed_comments").contains(new JsonPrimitive(articleId))) {
            return reply("10", "评论已关闭");
        }
        String viewer = request.param("uid");
        List<JsonObject> parents = new ArrayList<>();
        int count = 0;
        JsonArray all = comments(server);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i).getAsJsonObject();
            if (!articleId.equals(str(comment, "articleId")) || !type.equals(str(comment, "type"))) {
                continue;
            }
            count++;
            if ("0".equals(str(comment, "cpid"))) {
                parents.add(comment);
            }
        }
        List<Map<String, Object>> views = new ArrayList<>();
        for (JsonObject parent : slice(parents, Math.max(1, request.intParam("page", 1)),
                Math.max(1, request.intParam("rows", 10)))) {
            Map<String, Object> view = commentView(server, parent, viewer);
            List<Map<String, Object>> children = new ArrayList<>();
            for (JsonElement element : all) {
                JsonObject child = element.getAsJsonObject();
                if (str(parent, "id").equals(str(child, "cpid"))) {
                    children.add(commentView(server, child, viewer));
                }
            }
            view.put("child", children);
            views.add(view);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("count", count);
        obj.put("parent", views);
        return content(0, "ok", obj);
    }

    /** A comment, or with cpid a reply filed under that top-level comment and naming ruid. */
    static synchronized Object saveComment(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "");
        if (!isUser(server, uid)) {
            return reply("1", "请先登录");
        }
        String articleId = request.param("articleId", "");
        String type = request.param("type", "3");
        String content = request.param("commentContent", "").trim();
        if (content.isEmpty()) {
            return reply("1", "评论内容不能为空");
        }
        if ("3".equals(type) && course(server, articleId) == null) {
            return reply("1", "课程不存在");
        }
        if (data(server).getAsJsonArray("closed_comments").contains(new JsonPrimitive(articleId))) {
            return reply("10", "评论已关闭");
        }
        String cpid = request.param("cpid", "0");
        String ruid = "";
        if (!"0".equals(cpid)) {
            JsonObject parent = find(comments(server), "id", cpid);
            if (parent == null || !"0".equals(str(parent, "cpid")) || !articleId.equals(str(parent, "articleId"))) {
                return reply("1", "评论不存在");
            }
            ruid = request.param("ruid", str(parent, "uid"));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId(server));
        comment.addProperty("cpid", cpid);
        comment.addProperty("articleId", articleId);
        comment.addProperty("articleTitle", request.param("articleTitle", ""));
        comment.addProperty("type", type);
        comment.addProperty("uid", uid);
        comment.addProperty("ruid", ruid);
        comment.addProperty("commentContent", content);
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        comment.add("praisers", new JsonArray());
        comments(server).add(comment);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", Integer.parseInt(str(comment, "id")));
        obj.put("cpid", Integer.parseInt(cpid));
        obj.put("commentContent", content);
        obj.put("createTime", str(comment, "createTime"));
        return content(0, "评论成功", obj);
    }

    /** Deleting a comment takes its replies with it. */
    static synchronized Object deleteComment(ReplacementServer server, ReplacementServer.Request request) {
        String id = request.param("id", "");
        JsonArray all = comments(server);
        if (find(all, "id", id) == null) {
            return reply("1", "评论不存在");
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i).getAsJsonObject();
            if (id.equals(str(comment, "id")) || id.equals(str(comment, "cpid"))) {
                all.remove(i);
            }
        }
        return reply("0", "删除成功");
    }

    /** One like per user per comment. */
    static synchronized Object praise(ReplacementServer server, ReplacementServer.Request request, boolean on) {
        String uid = request.param("uid", "");
        if (!isUser(server, uid)) {
            return reply("1", "请先登录");
        }
        JsonObject comment = find(comments(server), "id", request.param("id"));
        if (comment == null) {
            return reply("1", "评论不存在");
        }
        JsonArray praisers = array(comment, "praisers");
        JsonPrimitive me = new JsonPrimitive(uid);
        if (on == praisers.contains(me)) {
            return reply("1", on ? "已经赞过了" : "还没有赞过");
        }
        if (on) {
            praisers.add(me);
        } else {
            praisers.remove(me);
        }
        return reply("0", on ? "点赞成功" : "已取消点赞");
    }

    // ---- event sign-up (content family)

    static synchronized Object signUp(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "");
        if (!isUser(server, uid)) {
            return reply(1, "请先登录");
        }
        JsonObject likes = server.data.getAsJsonObject("theme_search_likes");
        String articleId = request.param("articleId", "");
        if (find(likes.getAsJsonArray("activities"), "id", articleId) == null) {
            return reply(1, "活动不存在");
        }
        if (request.param("name", "").trim().isEmpty() || !request.param("mobile", "").matches("1\\d{10}")) {
            return reply(1, "请填写姓名和正确的手机号码");
        }
        JsonArray signups = array(likes, "signups");
        for (JsonElement element : signups) {
            JsonObject signup = element.getAsJsonObject();
            if (uid.equals(str(signup, "uid")) && articleId.equals(str(signup, "id"))) {
                return reply(1, "您已报名该活动");
            }
        }
        JsonObject signup = new JsonObject();
        signup.addProperty("uid", uid);
        signup.addProperty("id", articleId);
        signup.addProperty("name", request.param("name").trim());
        signup.addProperty("mobile", request.param("mobile"));
        signup.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        signups.add(signup);
        return reply(0, "报名成功");
    }
}
