package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static replacement.ReplacementServer.find;
import static replacement.ReplacementServer.str;

/**
 * Booking classrooms (/api/schedule), over data.json "schedule": the stores' room types with their
 * rooms (and the uses each room serves), the uses, the student types, the rentable devices of each
 * store, and the number of people queueing.
 * A booking (schedule_step2) that finds enough free rooms and devices becomes a cart entry: an
 * unpaid booking line (order2, "pid" empty) appended to data "cart", holding the rooms it takes on
 * each date ("rooms": date to room ids). Every cart entry whose status is not "101" (cancelled) or
 * "100" (refunded) keeps its rooms and devices taken.
 */
class Schedule {

    static final String PATH = "/api/schedule";
    /** A booking must start this many minutes after now on the same day. */
    static final int LEAD_MINUTES = 30;

    static void register(ReplacementServer server) {
        server.route(PATH, "schedule_step1_new", request -> stepOne(server, request));
        server.route(PATH, "room_type", request -> roomTypes(server, request));
        server.route(PATH, "schedule_step2", request -> stepTwo(server, request));
        server.route(PATH, "deviation_date", request -> deviationDate(server, request));
        server.route(PATH, "queue_people", request -> {
            return ReplacementServer.withData(data(server).get("queue").getAsInt());
        });
        server.route(PATH, "offset_time", request -> offsetTime(server, request));
        server.route(PATH, "arrange_list", request -> arrangement(server, request));
        server.route(PATH, "arrange_save", request -> arrangeSave(server, request));
        server.route(PATH, "arrange_submit", request -> arrangeSubmit(server, request));
    }

    static JsonObject data(ReplacementServer server) {
        return server.data.getAsJsonObject("schedule");
    }

    /** The cart entries (booking lines) of every user. */
    static synchronized JsonArray cart(ReplacementServer server) {
        if (!server.data.has("cart")) {
            server.data.add("cart", new JsonArray());
        }
        return server.data.getAsJsonArray("cart");
    }

    static JsonObject store(ReplacementServer server, String sid) {
        return find(data(server).getAsJsonArray("stores"), "sid", sid);
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    // ---- step one: what can be booked ----

    static Object stepOne(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject store = store(server, request.param("sid"));
        JsonObject type = store == null ? null : find(store.getAsJsonArray("types"), "id", request.param("type_id"));
        if (type == null) {
            return ReplacementServer.reply(0, "教室类型不存在");
        }
        JsonArray uses = new JsonArray();
        for (JsonElement element : data(server).getAsJsonArray("uses")) {
            JsonObject use = element.getAsJsonObject();
            JsonArray rooms = new JsonArray();
            for (JsonElement r : type.getAsJsonArray("rooms")) {
                JsonObject room = r.getAsJsonObject();
                if (strings(room.getAsJsonArray("uses")).contains(str(use, "use_id"))) {
                    JsonObject id = new JsonObject();
                    id.addProperty("id", str(room, "id"));
                    rooms.add(id);
                }
            }
            if (rooms.size() > 0) {
                JsonObject entry = use.deepCopy();
                entry.add("room", rooms);
                uses.add(entry);
            }
        }
        Map<String, Object> reply = ReplacementServer.reply(1, "ok");
        reply.put("student_type", data(server).getAsJsonArray("student_types"));
        reply.put("device", store.getAsJsonArray("devices"));
        reply.put("data", uses);
        return reply;
    }

    static Object roomTypes(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject store = store(server, request.param("sid"));
        if (store == null) {
            return ReplacementServer.reply(0, "门店不存在");
        }
        JsonArray types = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("types")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.remove("rooms");
            types.add(type);
        }
        return ReplacementServer.withData(types);
    }

    // ---- step two: book ----

    /** A booking as asked: where, which days, which hours, how many rooms for which use. */
    static class Ask {
        JsonObject store;
        JsonObject type;
        List<JsonObject> candidates = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();
        int start;
        int end;
        int roomCount;
        String useId;
        JsonObject use;
        Map<String, Integer> devices = new LinkedHashMap<>();
        String error;
    }

    /** Minutes since midnight of "HHmm" or "Hmm" (also "HH:mm"), or -1. */
    static int minutes(String time) {
        try {
            int value = Integer.parseInt(time.replace(":", "").trim());
            int minute = value % 100;
            return minute < 60 ? value / 100 * 60 + minute : -1;
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    static String hhmm(int minutes) {
        return String.format("%02d%02d", minutes / 60, minutes % 60);
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim());
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    /** The days from start to end whose weekday (1 Monday ... 7 Sunday) is in repeat; all when repeat is empty. */
    static List<LocalDate> days(LocalDate start, LocalDate end, String repeat) {
        Set<Integer> weekdays = new HashSet<>();
        if (repeat != null && !repeat.trim().isEmpty()) {
            for (String day : repeat.split(",")) {
                weekdays.add(Integer.parseInt(day.trim()));
            }
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            if (weekdays.isEmpty() || weekdays.contains(day.getDayOfWeek().getValue())) {
                days.add(day);
            }
        }
        return days;
    }

    static Ask ask(ReplacementServer server, ReplacementServer.Request request) {
        Ask ask = new Ask();
        ask.store = store(server, request.param("sid"));
        if (ask.store == null) {
            ask.error = "门店不存在";
            return ask;
        }
        List<String> roomIds = new ArrayList<>();
        for (String id : request.param("room_id", "").split(",")) {
            if (!id.trim().isEmpty()) {
                roomIds.add(id.trim());
            }
        }
        for (JsonElement t : ask.store.getAsJsonArray("types")) {
            JsonObject type = t.getAsJsonObject();
            if (!roomIds.isEmpty() && find(type.getAsJsonArray("rooms"), "id", roomIds.get(0)) != null) {
                ask.type = type;
            }
        }
        if (ask.type == null) {
            ask.error = "教室不存在";
            return ask;
        }
        ask.useId = request.param("use_id");
        ask.use = find(data(server).getAsJsonArray("uses"), "use_id", ask.useId);
        if (ask.use == null) {
            ask.error = "请选择用途";
            return ask;
        }
        // The rooms asked for first, then the other rooms of the type that serve the use.
        for (String id : roomIds) {
            JsonObject room = find(ask.type.getAsJsonArray("rooms"), "id", id);
            if (room != null && strings(room.getAsJsonArray("uses")).contains(ask.useId) && !ask.candidates.contains(room)) {
                ask.candidates.add(room);
            }
        }
        for (JsonElement r : ask.type.getAsJsonArray("rooms")) {
            JsonObject room = r.getAsJsonObject();
            if (strings(room.getAsJsonArray("uses")).contains(ask.useId) && !ask.candidates.contains(room)) {
                ask.candidates.add(room);
            }
        }
        ask.roomCount = request.intParam("room_count", 0);
        if (ask.roomCount < 1) {
            ask.error = "请选择教室数量";
            return ask;
        }
        ask.start = minutes(request.param("start_time"));
        ask.end = minutes(request.param("end_time"));
        int open = minutes(str(ask.store, "start"));
        int close = minutes(str(ask.store, "end"));
        if (ask.start < 0 || ask.end <= ask.start || ask.start < open || ask.end > close) {
            ask.error = "请选择营业时间内的时段";
            return ask;
        }
        String dates = request.param("dates", "");
        if (!dates.isEmpty()) {
            for (String text : dates.split(",")) {
                LocalDate day = date(text);
                if (day == null) {
                    ask.error = "日期有误";
                    return ask;
                }
                if (!ask.dates.contains(day)) {
                    ask.dates.add(day);
                }
            }
            ask.dates.sort(null);
        } else {
            LocalDate start = date(request.param("start_date"));
            LocalDate end = date(request.param("end_date"));
            if (start == null || end == null || end.isBefore(start)) {
                ask.error = "日期有误";
                return ask;
            }
            try {
                ask.dates = days(start, end, request.param("repeat", ""));
            } catch (NumberFormatException e) {
                ask.error = "重复的星期有误";
                return ask;
            }
        }
        if (ask.dates.isEmpty()) {
            ask.error = "至少需要预定一天";
            return ask;
        }
        LocalDateTime earliest = LocalDateTime.now().plusMinutes(LEAD_MINUTES);
        if (ask.dates.get(0).atStartOfDay().plusMinutes(ask.start).isBefore(earliest)) {
            ask.error = "课程开始时间必须晚于当前时间30分钟";
            return ask;
        }
        String deviceStr = request.param("device_str", "");
        if (!deviceStr.isEmpty()) {
            try {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(deviceStr).getAsJsonObject().entrySet()) {
                    int count = entry.getValue().getAsInt();
                    if (count > 0 && find(ask.store.getAsJsonArray("devices"), "id", entry.getKey()) != null) {
                        ask.devices.put(entry.getKey(), count);
                    }
                }
            } catch (RuntimeException e) {
                ask.error = "设备有误";
                return ask;
            }
        }
        return ask;
    }

    /** Cart entries of the store that still hold their rooms, other than the one named. */
    static List<JsonObject> holding(ReplacementServer server, String sid, String except) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : cart(server)) {
            JsonObject entry = element.getAsJsonObject();
            String status = str(entry, "status");
            if (sid.equals(str(entry, "sid")) && !"101".equals(status) && !"100".equals(status)
                    && !str(entry, "id").equals(except)) {
                list.add(entry);
            }
        }
        return list;
    }

    /** True when the entry's hours on that day overlap [start, end). */
    static boolean overlaps(JsonObject entry, LocalDate day, int start, int end) {
        return entry.getAsJsonObject("rooms").has(day.toString())
                && minutes(str(entry, "start_time")) < end && start < minutes(str(entry, "end_time"));
    }

    /** The candidate rooms free on that day during [start, end). */
    static List<JsonObject> freeRooms(ReplacementServer server, Ask ask, LocalDate day, int start, int end) {
        Set<String> taken = new HashSet<>();
        for (JsonObject entry : holding(server, str(ask.store, "sid"), null)) {
            if (overlaps(entry, day, start, end)) {
                taken.addAll(strings(entry.getAsJsonObject("rooms").getAsJsonArray(day.toString())));
            }
        }
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject room : ask.candidates) {
            if (!taken.contains(str(room, "id"))) {
                free.add(room);
            }
        }
        return free;
    }

    /** Units of a device still free on that day during [start, end). */
    static int freeDevices(ReplacementServer server, Ask ask, String deviceId, LocalDate day, int start, int end) {
        JsonObject device = find(ask.store.getAsJsonArray("devices"), "id", deviceId);
        int free = Integer.parseInt(str(device, "stock"));
        for (JsonObject entry : holding(server, str(ask.store, "sid"), null)) {
            if (overlaps(entry, day, start, end) && entry.has("devices") && entry.getAsJsonObject("devices").has(deviceId)) {
                free -= entry.getAsJsonObject("devices").get(deviceId).getAsInt();
            }
        }
        return free;
    }

    /** The dates lacking rooms, each with the number missing. */
    static JsonArray missing(ReplacementServer server, Ask ask, List<LocalDate> dates, int start, int end) {
        JsonArray arr = new JsonArray();
        for (LocalDate day : dates) {
            int free = freeRooms(server, ask, day, start, end).size();
            if (free < ask.roomCount) {
                JsonObject miss = new JsonObject();
                miss.addProperty("date", day.toString());
                miss.addProperty("miss_count", ask.roomCount - free);
                arr.add(miss);
            }
        }
        return arr;
    }

    static Object stepTwo(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        if ("-1".equals(uid) || Accounts.byId(server, uid) == null) {
            return ReplacementServer.reply(0, "请先登录");
        }
        synchronized (Schedule.class) {
            Ask ask = ask(server, request);
            if (ask.error != null) {
                return ReplacementServer.reply(0, ask.error);
            }
            JsonArray arr = missing(server, ask, ask.dates, ask.start, ask.end);
            if (arr.size() > 0) {
                Map<String, Object> reply = ReplacementServer.reply(40050, "房间库存不足");
                JsonObject data = new JsonObject();
                data.add("arr", arr);
                reply.put("data", data);
                return reply;
            }
            JsonArray stock = new JsonArray();
            for (Map.Entry<String, Integer> wanted : ask.devices.entrySet()) {
                int available = Integer.MAX_VALUE;
                for (LocalDate day : ask.dates) {
                    available = Math.min(available, freeDevices(server, ask, wanted.getKey(), day, ask.start, ask.end));
                }
                if (available < wanted.getValue()) {
                    JsonObject device = find(ask.store.getAsJsonArray("devices"), "id", wanted.getKey());
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", Integer.parseInt(wanted.getKey()));
                    entry.addProperty("name", str(device, "name"));
                    entry.addProperty("stock_available", Math.max(available, 0));
                    stock.add(entry);
                }
            }
            if (stock.size() > 0) {
                Map<String, Object> reply = ReplacementServer.reply(40051, "设备库存不足");
                reply.put("stock_arr", stock);
                return reply;
            }
            if ("1".equals(request.param("deviation"))) {
                return ReplacementServer.reply(1, "ok");
            }
            JsonObject entry = book(server, ask, uid, request);
            Map<String, Object> reply = ReplacementServer.reply(1, "ok");
            JsonObject data = new JsonObject();
            data.addProperty("id", str(entry, "id"));
            reply.put("data", data);
            return reply;
        }
    }

    /** Adds the cart entry, taking the free rooms (those asked for first) on each date. */
    static JsonObject book(ReplacementServer server, Ask ask, String uid, ReplacementServer.Request request) {
        JsonObject data = data(server);
        int next = data.has("next_id") ? data.get("next_id").getAsInt() : 2001;
        data.addProperty("next_id", next + 1);
        JsonObject rooms = new JsonObject();
        double hours = (ask.end - ask.start) / 60.0;
        double roomFee = 0;
        for (LocalDate day : ask.dates) {
            JsonArray ids = new JsonArray();
            List<JsonObject> free = freeRooms(server, ask, day, ask.start, ask.end);
            for (int i = 0; i < ask.roomCount; i++) {
                ids.add(str(free.get(i), "id"));
            }
            rooms.add(day.toString(), ids);
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            roomFee += Double.parseDouble(str(ask.type, weekend ? "price_weekend" : "price_weekday")) * hours * ask.roomCount;
        }
        double deviceFee = 0;
        JsonArray nofree = new JsonArray();
        JsonObject devices = new JsonObject();
        for (Map.Entry<String, Integer> wanted : ask.devices.entrySet()) {
            JsonObject device = find(ask.store.getAsJsonArray("devices"), "id", wanted.getKey());
            deviceFee += Double.parseDouble(str(device, "fee")) * wanted.getValue() * ask.dates.size();
            JsonObject line = new JsonObject();
            line.addProperty("id", wanted.getKey());
            line.addProperty("name", str(device, "name"));
            line.addProperty("num", String.valueOf(wanted.getValue()));
            line.addProperty("fee", str(device, "fee"));
            line.addProperty("unit", str(device, "unit"));
            nofree.add(line);
            devices.addProperty(wanted.getKey(), wanted.getValue());
        }
        JsonArray dates = new JsonArray();
        for (LocalDate day : ask.dates) {
            dates.add(day.toString());
        }
        JsonObject studentType = find(data.getAsJsonArray("student_types"), "id", request.param("student_type"));
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(next));
        entry.addProperty("pid", "");
        entry.addProperty("orderno", "R" + next);
        entry.addProperty("uid", uid);
        entry.addProperty("status", "0");
        entry.addProperty("is_valid", "1");
        entry.addProperty("sid", str(ask.store, "sid"));
        entry.addProperty("sname", str(ask.store, "name"));
        entry.addProperty("saddress", str(ask.store, "address"));
        entry.addProperty("type_id", str(ask.type, "id"));
        entry.addProperty("type_desc", str(ask.type, "desc"));
        entry.addProperty("max_member", str(ask.type, "max_member"));
        entry.addProperty("use_id", ask.useId);
        entry.addProperty("use_desc", str(ask.use, "use_name"));
        entry.addProperty("room_count", String.valueOf(ask.roomCount));
        entry.addProperty("start_date", ask.dates.get(0).toString());
        entry.addProperty("end_date", ask.dates.get(ask.dates.size() - 1).toString());
        entry.addProperty("repeat", request.param("repeat", ""));
        entry.add("dates", dates);
        entry.addProperty("start_time", hhmm(ask.start));
        entry.addProperty("end_time", hhmm(ask.end));
        entry.addProperty("student_type", request.param("student_type", "0"));
        entry.addProperty("student_count", request.param("student_count", ""));
        entry.addProperty("student_desc", studentType == null ? "" : str(studentType, "type_name"));
        entry.addProperty("device_str", request.param("device_str", ""));
        entry.add("devices", devices);
        entry.add("device_nofree", nofree);
        entry.add("device_free", new JsonArray());
        entry.addProperty("total_hour", String.format("%.1f", hours * ask.dates.size()));
        entry.addProperty("device_fee", String.format("%.2f", deviceFee));
        entry.addProperty("fee", String.format("%.2f", roomFee + deviceFee));
        entry.add("rooms", rooms);
        cart(server).add(entry);
        return entry;
    }

    // ---- after a failure: other dates, other hours ----

    /**
     * The same days moved by one to four weeks later (and one week earlier when that is not past):
     * flag 1 when every day has enough free rooms.
     */
    static Object deviationDate(ReplacementServer server, ReplacementServer.Request request) {
        Ask ask;
        synchronized (Schedule.class) {
            ask = ask(server, request);
        }
        if (ask.error != null && ask.dates.isEmpty()) {
            return ReplacementServer.reply(0, ask.error);
        }
        JsonArray data = new JsonArray();
        for (int weeks : new int[] { -1, 1, 2, 3, 4 }) {
            List<LocalDate> moved = new ArrayList<>();
            for (LocalDate day : ask.dates) {
                moved.add(day.plusWeeks(weeks));
            }
            if (moved.get(0).isBefore(LocalDate.now().plusDays(1))) {
                continue;
            }
            JsonObject range = new JsonObject();
            range.addProperty("flag", missing(server, ask, moved, ask.start, ask.end).size() == 0 ? 1 : 0);
            range.addProperty("start_date", moved.get(0).toString());
            range.addProperty("end_date", moved.get(moved.size() - 1).toString());
            data.add(range);
        }
        return ReplacementServer.withData(data);
    }

    /** Slots of the same length on that day, on the half hour within opening hours, with enough free rooms. */
    static Object offsetTime(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject store = store(server, request.param("sid"));
        LocalDate day = date(request.param("date"));
        int start = minutes(request.param("start_time"));
        int end = minutes(request.param("end_time"));
        if (store == null || day == null || start < 0 || end <= start) {
            return ReplacementServer.reply(0, "参数有误");
        }
        Ask ask = new Ask();
        ask.store = store;
        ask.roomCount = Math.max(1, request.intParam("room_count", 1));
        List<String> roomIds = List.of(request.param("room_id", "").split(","));
        for (JsonElement t : store.getAsJsonArray("types")) {
            for (JsonElement r : t.getAsJsonObject().getAsJsonArray("rooms")) {
                if (roomIds.contains(str(r.getAsJsonObject(), "id"))) {
                    ask.candidates.add(r.getAsJsonObject());
                }
            }
        }
        JsonArray group = new JsonArray();
        int length = end - start;
        for (int from = minutes(str(store, "start")); from + length <= minutes(str(store, "end")); from += 30) {
            if (from != start && freeRooms(server, ask, day, from, from + length).size() >= ask.roomCount) {
                JsonObject slot = new JsonObject();
                slot.addProperty("start_time", hhmm(from));
                slot.addProperty("end_time", hhmm(from + length));
                group.add(slot);
            }
        }
        JsonObject roomIn = new JsonObject();
        roomIn.addProperty("date", day.toString());
        roomIn.add("timeGroup", group);
        JsonArray data = new JsonArray();
        data.add(roomIn);
        return ReplacementServer.withData(data);
    }

    // ---- arranging the rooms of a booking line ----

    /** The user's cart entry named by id or order number, or null. */
    static JsonObject entry(ReplacementServer server, ReplacementServer.Request request) {
        String key = request.param("order2_id", "");
        String uid = request.param("uid", "-1");
        for (JsonElement element : cart(server)) {
            JsonObject entry = element.getAsJsonObject();
            if ((key.equals(str(entry, "id")) || key.equals(str(entry, "orderno"))) && uid.equals(str(entry, "uid"))) {
                return entry;
            }
        }
        return null;
    }

    static JsonObject room(ReplacementServer server, JsonObject entry, String roomId) {
        JsonObject store = store(server, str(entry, "sid"));
        for (JsonElement t : store.getAsJsonArray("types")) {
            JsonObject room = find(t.getAsJsonObject().getAsJsonArray("rooms"), "id", roomId);
            if (room != null) {
                return room;
            }
        }
        return null;
    }

    /** One row per room and date; a row's use is the one saved for it, else the booking's. */
    static Object arrangement(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject entry = entry(server, request);
        if (entry == null) {
            return ReplacementServer.reply(0, "订单不存在");
        }
        JsonObject saved = entry.has("arranged_uses") ? entry.getAsJsonObject("arranged_uses") : new JsonObject();
        JsonArray uses = data(server).getAsJsonArray("uses");
        JsonArray list = new JsonArray();
        Set<String> usable = new HashSet<>();
        for (Map.Entry<String, JsonElement> day : entry.getAsJsonObject("rooms").entrySet()) {
            for (String roomId : strings(day.getValue().getAsJsonArray())) {
                JsonObject room = room(server, entry, roomId);
                usable.addAll(strings(room.getAsJsonArray("uses")));
                String id = str(entry, "id") + "_" + day.getKey() + "_" + roomId;
                String useId = saved.has(id) ? saved.get(id).getAsString() : str(entry, "use_id");
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("date", day.getKey());
                row.addProperty("start_time", colon(str(entry, "start_time")));
                row.addProperty("end_time", colon(str(entry, "end_time")));
                row.addProperty("room_no", str(room, "room_no"));
                row.addProperty("use_id", useId);
                row.addProperty("use_name", str(find(uses, "use_id", useId), "use_name"));
                list.add(row);
            }
        }
        JsonArray choices = new JsonArray();
        for (JsonElement element : uses) {
            if (usable.contains(str(element.getAsJsonObject(), "use_id"))) {
                choices.add(element.getAsJsonObject().deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("arranged", str(entry, "arranged").isEmpty() ? "0" : str(entry, "arranged"));
        data.add("list", list);
        data.add("use", choices);
        return ReplacementServer.withData(data);
    }

    /** Saves the use of one row; the room must serve it. Answers the whole arrangement. */
    static Object arrangeSave(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject entry = entry(server, request);
        if (entry == null) {
            return ReplacementServer.reply(0, "订单不存在");
        }
        if ("1".equals(str(entry, "arranged"))) {
            return ReplacementServer.reply(0, "教室安排已提交");
        }
        String id = request.param("id", "");
        String[] parts = id.split("_");
        if (parts.length != 3 || !parts[0].equals(str(entry, "id"))
                || !entry.getAsJsonObject("rooms").has(parts[1])
                || !strings(entry.getAsJsonObject("rooms").getAsJsonArray(parts[1])).contains(parts[2])) {
            return ReplacementServer.reply(0, "教室不存在");
        }
        JsonObject room = room(server, entry, parts[2]);
        String useId = request.param("use_id", "");
        if (!strings(room.getAsJsonArray("uses")).contains(useId)) {
            return ReplacementServer.reply(0, "该教室不能用于所选用途");
        }
        if (!entry.has("arranged_uses")) {
            entry.add("arranged_uses", new JsonObject());
        }
        entry.getAsJsonObject("arranged_uses").addProperty(id, useId);
        return arrangement(server, request);
    }

    static Object arrangeSubmit(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject entry = entry(server, request);
        if (entry == null) {
            return ReplacementServer.reply(0, "订单不存在");
        }
        if ("1".equals(str(entry, "arranged"))) {
            return ReplacementServer.reply(0, "教室安排已提交");
        }
        entry.addProperty("arranged", "1");
        return ReplacementServer.reply(1, "ok");
    }

    /** "0930" to "09:30". */
    static String colon(String hhmm) {
        int minutes = minutes(hhmm);
        return minutes < 0 ? hhmm : String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
