package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static replacement.ReplacementServer.find;
import static replacement.ReplacementServer.str;

/**
 * Room orders (/api/order), course orders (/api/course_order), pay orders (/api/pay create_order,
 * update_pay_method), the wallet (/api/wallet: balance, history, balance pay, top-up, invoices) and
 * the contacts (/api/user get_mail, add_mail, edit_mail, del_mail), over data.json
 * "orders_pay_wallet" and the booking lines in "cart" (Schedule).
 * <p>
 * An order (level 1) is paid in one trade; its booking lines (level 2) are the cart entries whose
 * "pid" is the order's id; a line's rooms on its dates are its level-3 rows. An unpaid order ("0")
 * may be paid until expire_time, then it is closed ("4"); cancelled is "101", paid "1", refunded
 * "100", a paid top-up "6".
 * <p>
 * This is a billing stand-in: a pay request never turns an order paid. create_order hands out the
 * body and sign the wallet SDK asks its gateway with, and paying from the balance answers "not
 * completed"; only the seeded orders are paid.
 */
class OrdersPayWallet {

    static final String ORDER = "/api/order";
    static final String COURSE_ORDER = "/api/course_order";
    static final String PAY = "/api/pay";
    static final String WALLET = "/api/wallet";
    static final String USER = "/api/user";
    /** An unpaid order may be paid for this many seconds. */
    static final int PAY_SECONDS = 15 * 60;

    static void register(ReplacementServer server) {
        seed(server);
        server.route(ORDER, "order_list", request -> orderList(server, request));
        server.route(ORDER, "order_cancel", request -> cancelOrder(server, request));
        server.route(ORDER, "order_delete", request -> deleteOrder(server, request));
        server.route(ORDER, "order_detail", request -> orderDetail(server, request));
        server.route(ORDER, "refund", request -> refund(server, request));
        server.route(ORDER, "cart_list", request -> cartList(server, request));
        server.route(ORDER, "order_status", request -> orderStatus(server, request));
        server.route(ORDER, "cart_delete", request -> cartDelete(server, request));
        server.route(ORDER, "cart_submit", request -> cartSubmit(server, request));
        server.route(ORDER, "coupon_list", request -> couponList(server, request));
        server.route(ORDER, "coupon_price", request -> couponPrice(server, request));
        server.route(ORDER, "pledge_list", request -> pledgeList(server, request));

        server.route(COURSE_ORDER, "get_order_course_list", request -> courseOrderList(server, request));
        server.route(COURSE_ORDER, "get_order_course_detail", request -> courseOrderDetail(server, request));
        server.route(COURSE_ORDER, "order_cancel", request -> courseOrderChange(server, request, "0", "4", "订单已取消"));
        server.route(COURSE_ORDER, "order_refund", request -> courseOrderChange(server, request, "1", "2", "退款申请已提交"));
        server.route(COURSE_ORDER, "order_delete", request -> courseOrderDelete(server, request));

        server.route(PAY, "create_order", request -> createOrder(server, request));
        server.route(PAY, "update_pay_method", request -> updatePayMethod(server, request));

        server.route(WALLET, "user_amount_remain", request -> balance(server, request));
        server.route(WALLET, "user_amount_detail", request -> balanceDetail(server, request));
        server.route(WALLET, "user_amount_pay", request -> balancePay(server, request));
        server.route(WALLET, "user_amount_add", request -> topUpForm(server, request));
        server.route(WALLET, "add_invoice_contact", request -> addInvoiceContact(server, request));
        server.route(WALLET, "user_amount_add_pay", request -> topUp(server, request));
        server.route(WALLET, "user_invoice_record", request -> invoiceRecords(server, request));
        server.route(WALLET, "invoice_order_list", request -> invoiceOrders(server, request));
        server.route(WALLET, "apply_invoice", request -> applyInvoice(server, request));
        server.route("/files/invoice", null, request -> INVOICE_PDF);

        server.route(USER, "get_mail", request -> contacts(server, request));
        server.route(USER, "add_mail", request -> saveContact(server, request, false));
        server.route(USER, "edit_mail", request -> saveContact(server, request, true));
        server.route(USER, "del_mail", request -> deleteContact(server, request));
    }

    /** A one-page PDF, the stand-in of an issued invoice. */
    static final String INVOICE_PDF = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";

    // ---- data ----

    static JsonObject data(ReplacementServer server) {
        return server.data.getAsJsonObject("orders_pay_wallet");
    }

    static JsonArray list(ReplacementServer server, String key) {
        JsonObject data = data(server);
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static synchronized String nextId(ReplacementServer server) {
        JsonObject data = data(server);
        int next = data.has("next_id") ? data.get("next_id").getAsInt() : 10001;
        data.addProperty("next_id", next + 1);
        return String.valueOf(next);
    }

    /** Seeded unpaid orders carry "expire_in" (seconds from the server's start) instead of a time. */
    static void seed(ReplacementServer server) {
        for (String key : new String[]{"room_orders", "course_orders"}) {
            for (JsonElement element : list(server, key)) {
                JsonObject order = element.getAsJsonObject();
                if (order.has("expire_in")) {
                    order.addProperty("expire_time", String.valueOf(now() + order.get("expire_in").getAsLong()));
                    order.remove("expire_in");
                }
            }
        }
    }

    static double amount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** "offset,size" of a page; a missing or bad limit means everything. */
    static <T> List<T> page(List<T> all, String limit) {
        return ReplacementServer.page(all, limit, all.size());
    }

    static Map<String, Object> ok(String msg) {
        return ReplacementServer.reply(1, msg);
    }

    static Map<String, Object> fail(String msg) {
        return ReplacementServer.reply(0, msg);
    }

    // ---- room orders ----

    /** An unpaid order past its time is closed, and its lines give their rooms back. */
    static synchronized void expire(ReplacementServer server, JsonObject order) {
        if ("0".equals(str(order, "status")) && amount(str(order, "expire_time")) < now()) {
            setStatus(server, order, "4");
        }
    }

    static void setStatus(ReplacementServer server, JsonObject order, String status) {
        order.addProperty("status", status);
        if ("4".equals(status) || "101".equals(status)) {
            for (JsonObject line : lines(server, str(order, "id"))) {
                line.addProperty("status", "101");
            }
        }
    }

    /** The booking lines of an order. */
    static List<JsonObject> lines(ReplacementServer server, String orderId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : Schedule.cart(server)) {
            JsonObject line = element.getAsJsonObject();
            if (!orderId.isEmpty() && orderId.equals(str(line, "pid"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    static JsonObject roomOrder(ReplacementServer server, String uid, String oid) {
        JsonObject order = find(list(server, "room_orders"), "id", oid);
        if (order == null || !str(order, "uid").equals(uid) || "1".equals(str(order, "deleted"))) {
            return null;
        }
        expire(server, order);
        return order;
    }

    /** The order as the app reads it: the order fields and its lines under "order2". */
    static JsonObject orderView(ReplacementServer server, JsonObject order) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "status", "expire_time", "real_fee", "trade_id", "pay_method", "create_time"}) {
            view.addProperty(key, str(order, key));
        }
        if (str(view, "expire_time").isEmpty()) {
            view.addProperty("expire_time", "0");
        }
        JsonArray order2 = new JsonArray();
        for (JsonObject line : lines(server, str(order, "id"))) {
            order2.add(lineView(server, line));
        }
        view.add("order2", order2);
        return view;
    }

    static JsonObject lineView(ReplacementServer server, JsonObject line) {
        JsonObject view = line.deepCopy();
        view.remove("rooms");
        view.remove("devices");
        view.remove("arranged_uses");
        if (!view.has("pic_url")) {
            view.addProperty("pic_url", "");
        }
        // What the line is: "1" a room of the store, "2" a room held for the booker's course; the
        // objects of a course line are its teachers other than the booker.
        JsonObject course = Courses.heldIn(server, line);
        view.addProperty("type_name", course == null ? "1" : "2");
        JsonArray objects = new JsonArray();
        if (course != null && !str(course, "sp_id").equals(str(line, "uid"))) {
            objects.add(str(course, "sp_id"));
        }
        view.add("objects", objects);
        if (!view.has("room_adjust")) {
            JsonObject adjust = new JsonObject();
            adjust.add("cancel_date", new JsonArray());
            adjust.add("add_date", new JsonArray());
            view.add("room_adjust", adjust);
        }
        if (!view.has("device_free")) {
            view.add("device_free", new JsonArray());
        }
        return view;
    }

    /** Status filters: "-1" unpaid, "1" paid, "99" finished (closed, cancelled, refunded); none for all. */
    static boolean matches(String filter, String status) {
        if (filter == null || filter.isEmpty() || "all".equalsIgnoreCase(filter)) {
            return true;
        }
        switch (filter) {
            case "-1":
                return "0".equals(status);
            case "99":
                return "2".equals(status) || "4".equals(status) || "100".equals(status) || "101".equals(status);
            default:
                return filter.equals(status);
        }
    }

    static Object orderList(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        List<JsonObject> orders = new ArrayList<>();
        JsonArray all = list(server, "room_orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (!uid.equals(str(order, "uid")) || "1".equals(str(order, "deleted"))) {
                continue;
            }
            expire(server, order);
            if (matches(request.param("status"), str(order, "status"))) {
                orders.add(order);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject order : page(orders, request.param("limit"))) {
            data.add(orderView(server, order));
        }
        Map<String, Object> reply = ok("ok");
        reply.put("time", now());
        reply.put("data", data);
        return reply;
    }

    /** Only an unpaid order can be cancelled. */
    static synchronized Object cancelOrder(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject order = roomOrder(server, request.param("uid", "-1"), request.param("oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!"0".equals(str(order, "status"))) {
            return fail("订单不能取消");
        }
        setStatus(server, order, "101");
        return ok("取消成功");
    }

    /** Only a finished order (closed, cancelled, refunded) can be deleted; it is hidden, not dropped. */
    static synchronized Object deleteOrder(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject order = roomOrder(server, request.param("uid", "-1"), request.param("oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!matches("99", str(order, "status"))) {
            return fail("订单不能删除");
        }
        order.addProperty("deleted", "1");
        return ok("删除成功");
    }

    /** Level 1: the order with its lines; level 3: the rooms of one line (oid is the line's id). */
    static Object orderDetail(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        if ("3".equals(request.param("level"))) {
            JsonObject line = find(Schedule.cart(server), "id", request.param("oid"));
            if (line == null || !uid.equals(str(line, "uid"))) {
                return fail("订单不存在");
            }
            return ReplacementServer.withData(roomItems(server, line, false));
        }
        JsonObject order = roomOrder(server, uid, request.param("oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonArray data = new JsonArray();
        data.add(orderView(server, order));
        Map<String, Object> reply = ok("ok");
        reply.put("time", now());
        reply.put("data", data);
        return reply;
    }

    /** A level-3 row's id: the line, the day (yyyyMMdd) and the room, joined by dots. */
    static String rowId(JsonObject line, String day, String roomId) {
        return str(line, "id") + "." + day.replace("-", "") + "." + roomId;
    }

    /**
     * The line's rooms, each with its days still to come (or all days), less those refunded. A
     * room's first row carries its share of the device fee; it is refunded with the room.
     */
    static JsonArray roomItems(ReplacementServer server, JsonObject line, boolean allDays) {
        JsonObject rooms = line.getAsJsonObject("rooms");
        JsonArray refunded = line.has("refunded") ? line.getAsJsonArray("refunded") : new JsonArray();
        int roomCount = Math.max(1, (int) amount(str(line, "room_count")));
        int days = Math.max(1, rooms == null ? 1 : rooms.size());
        double deviceFee = amount(str(line, "device_fee"));
        double rowFee = (amount(str(line, "fee")) - deviceFee) / (roomCount * days);
        Map<String, JsonArray> byRoom = new LinkedHashMap<>();
        if (rooms != null) {
            for (Map.Entry<String, JsonElement> day : rooms.entrySet()) {
                if (!allDays && day.getKey().compareTo(today()) <= 0) {
                    continue;
                }
                for (JsonElement room : day.getValue().getAsJsonArray()) {
                    String roomId = room.getAsString();
                    String id = rowId(line, day.getKey(), roomId);
                    if (refunded.contains(new com.google.gson.JsonPrimitive(id))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id);
                    row.addProperty("date", day.getKey());
                    row.addProperty("start_time", Schedule.colon(str(line, "start_time")));
                    row.addProperty("end_time", Schedule.colon(str(line, "end_time")));
                    JsonObject roomInfo = Schedule.room(server, line, roomId);
                    row.addProperty("room_no", roomInfo == null ? roomId : str(roomInfo, "room_no"));
                    row.addProperty("fee", money(rowFee));
                    byRoom.computeIfAbsent(roomId, k -> new JsonArray()).add(row);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonArray rows : byRoom.values()) {
            rows.get(0).getAsJsonObject().addProperty("device_refund", money(deviceFee / (roomCount * days) * rows.size()));
            JsonObject item = new JsonObject();
            item.add("list", rows);
            item.addProperty("cb_status", false);
            items.add(item);
        }
        return items;
    }

    /**
     * Refunds rows (level 3, ids joined by "_") of the user's paid orders whose day is still to
     * come: their fees go back to the wallet; an order with nothing left becomes refunded.
     */
    static synchronized Object refund(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        String[] ids = request.param("oid", "").split("_");
        List<JsonObject> touched = new ArrayList<>();
        double total = 0;
        List<String[]> rows = new ArrayList<>();
        for (String id : ids) {
            String[] parts = id.split("\\.");
            if (parts.length != 3) {
                return fail("退款的课室有误");
            }
            JsonObject line = find(Schedule.cart(server), "id", parts[0]);
            JsonObject order = line == null ? null : roomOrder(server, uid, str(line, "pid"));
            if (order == null || !"1".equals(str(order, "status"))) {
                return fail("只有已支付的订单可以退款");
            }
            boolean found = false;
            for (JsonElement item : roomItems(server, line, false)) {
                for (JsonElement row : item.getAsJsonObject().getAsJsonArray("list")) {
                    if (id.equals(str(row.getAsJsonObject(), "id"))) {
                        found = true;
                        total += amount(str(row.getAsJsonObject(), "fee"))
                                + amount(str(row.getAsJsonObject(), "device_refund"));
                    }
                }
            }
            if (!found) {
                return fail("课室已过期或已退款");
            }
            rows.add(new String[]{id, parts[0]});
            if (!touched.contains(order)) {
                touched.add(order);
            }
        }
        for (String[] row : rows) {
            JsonObject line = find(Schedule.cart(server), "id", row[1]);
            if (!line.has("refunded")) {
                line.add("refunded", new JsonArray());
            }
            line.getAsJsonArray("refunded").add(row[0]);
        }
        for (JsonObject order : touched) {
            boolean left = false;
            for (JsonObject line : lines(server, str(order, "id"))) {
                if (roomItems(server, line, true).size() > 0) {
                    left = true;
                }
            }
            if (!left) {
                order.addProperty("status", "100");
                for (JsonObject line : lines(server, str(order, "id"))) {
                    line.addProperty("status", "100");
                }
            }
        }
        JsonObject wallet = wallet(server, uid);
        wallet.addProperty("balance", money(amount(str(wallet, "balance")) + total));
        addDetail(wallet, "课室退款", total, "1");
        return ok("退款成功");
    }

    // ---- cart ----

    /** The user's cart lines, newest first (the app takes line 0 as the one just booked). */
    static List<JsonObject> cart(ReplacementServer server, String uid) {
        List<JsonObject> cart = new ArrayList<>();
        JsonArray all = Schedule.cart(server);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject line = all.get(i).getAsJsonObject();
            String status = str(line, "status");
            if (uid.equals(str(line, "uid")) && str(line, "pid").isEmpty()
                    && !"101".equals(status) && !"100".equals(status)) {
                // A line whose first day has come can no longer be ordered.
                line.addProperty("is_valid", str(line, "start_date").compareTo(today()) > 0 ? "1" : "0");
                cart.add(line);
            }
        }
        return cart;
    }

    /** The user's newest unpaid room order, as the pay screens take it. */
    static JsonObject unpaid(ReplacementServer server, String uid) {
        JsonArray all = list(server, "room_orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (uid.equals(str(order, "uid")) && !"1".equals(str(order, "deleted"))) {
                expire(server, order);
                if ("0".equals(str(order, "status")) && !lines(server, str(order, "id")).isEmpty()) {
                    return commit(server, order);
                }
            }
        }
        return null;
    }

    static JsonObject commit(ReplacementServer server, JsonObject order) {
        List<JsonObject> lines = lines(server, str(order, "id"));
        JsonObject commit = new JsonObject();
        commit.addProperty("order1_id", Integer.parseInt(str(order, "id")));
        commit.addProperty("trade_id", str(order, "trade_id"));
        int rooms = 0;
        for (JsonObject line : lines) {
            rooms += (int) amount(str(line, "room_count"));
        }
        commit.addProperty("room_count", rooms);
        commit.addProperty("type_desc", lines.isEmpty() ? "" : str(lines.get(0), "type_desc"));
        commit.addProperty("use_desc", lines.isEmpty() ? "" : str(lines.get(0), "use_desc"));
        return commit;
    }

    static Object cartList(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        JsonArray data = new JsonArray();
        for (JsonObject line : cart(server, uid)) {
            data.add(lineView(server, line));
        }
        Map<String, Object> reply = ok("ok");
        reply.put("data", data);
        reply.put("unpaid", unpaid(server, uid));
        return reply;
    }

    /** How many of the user's orders wait to be paid, and when the first of them closes. */
    static Object orderStatus(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        int count = 0;
        long first = 0;
        for (JsonElement element : list(server, "room_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (uid.equals(str(order, "uid")) && !"1".equals(str(order, "deleted"))) {
                expire(server, order);
                if ("0".equals(str(order, "status"))) {
                    count++;
                    long expire = (long) amount(str(order, "expire_time"));
                    first = first == 0 ? expire : Math.min(first, expire);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(count));
        data.addProperty("expire_time", String.valueOf(first));
        data.addProperty("nowtime", now());
        return ReplacementServer.withData(data);
    }

    /** Removes cart lines (ids with their store ids, comma lists): they are cancelled. */
    static synchronized Object cartDelete(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        String[] ids = request.param("ids", "").split(",");
        List<JsonObject> cart = cart(server, uid);
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : ids) {
            JsonObject line = null;
            for (JsonObject candidate : cart) {
                if (id.trim().equals(str(candidate, "id"))) {
                    line = candidate;
                }
            }
            if (line == null) {
                return fail("购物车中没有这个订单");
            }
            chosen.add(line);
        }
        for (JsonObject line : chosen) {
            line.addProperty("status", "101");
        }
        return ok("删除成功");
    }

    /**
     * Makes the chosen cart lines one unpaid order with one trade. Lines that can no longer be
     * ordered are answered with code 7 and their places in the cart, and nothing is made.
     */
    static synchronized Object cartSubmit(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        List<JsonObject> cart = cart(server, uid);
        List<JsonObject> chosen = new ArrayList<>();
        JsonArray invalid = new JsonArray();
        for (String id : request.param("ids", "").split(",")) {
            for (int i = 0; i < cart.size(); i++) {
                JsonObject line = cart.get(i);
                if (id.trim().equals(str(line, "id"))) {
                    chosen.add(line);
                    if (!"1".equals(str(line, "is_valid"))) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("id", str(line, "id"));
                        entry.addProperty("sid", str(line, "sid"));
                        entry.addProperty("index", i);
                        invalid.add(entry);
                    }
                }
            }
        }
        if (chosen.isEmpty()) {
            return fail("请选择订单");
        }
        if (invalid.size() > 0) {
            Map<String, Object> reply = ReplacementServer.reply(7, "有" + invalid.size() + "个订单已失效，请删除后再结算");
            reply.put("data", invalid);
            return reply;
        }
        double fee = 0;
        for (JsonObject line : chosen) {
            fee += amount(str(line, "fee"));
        }
        JsonObject order = newOrder(server, uid, fee, "课室预订");
        for (JsonObject line : chosen) {
            line.addProperty("pid", str(order, "id"));
        }
        Map<String, Object> reply = ok("下单成功");
        JsonObject commit = commit(server, order);
        for (Map.Entry<String, JsonElement> entry : commit.entrySet()) {
            reply.put(entry.getKey(), entry.getValue());
        }
        return reply;
    }

    /** An unpaid room order (or top-up) with its trade. */
    static JsonObject newOrder(ReplacementServer server, String uid, double fee, String subject) {
        String id = nextId(server);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("uid", uid);
        order.addProperty("status", "0");
        order.addProperty("create_time", String.valueOf(now()));
        order.addProperty("expire_time", String.valueOf(now() + PAY_SECONDS));
        order.addProperty("real_fee", money(fee));
        order.addProperty("pay_method", "6");
        order.addProperty("trade_id", newTrade(server, uid, fee, subject));
        list(server, "room_orders").add(order);
        return order;
    }

    static String newTrade(ReplacementServer server, String uid, double fee, String subject) {
        String tradeId = "T" + nextId(server);
        JsonObject trade = new JsonObject();
        trade.addProperty("trade_id", tradeId);
        trade.addProperty("uid", uid);
        trade.addProperty("amount", money(fee));
        trade.addProperty("subject", subject);
        trade.addProperty("status", "0");
        list(server, "trades").add(trade);
        return tradeId;
    }

    // ---- coupons and deposits ----

    static Object couponList(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        double price = amount(request.param("price"));
        JsonArray data = new JsonArray();
        for (JsonElement element : list(server, "coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (uid.equals(str(coupon, "uid")) && usable(coupon, price)) {
                data.add(coupon);
            }
        }
        return ReplacementServer.withData(data);
    }

    /** How many of the user's coupons are not past their last day (the count the wallet shows). */
    static int couponCount(ReplacementServer server, String uid) {
        int count = 0;
        for (JsonElement element : list(server, "coupons")) {
            if (uid.equals(str(element.getAsJsonObject(), "uid")) && usable(element.getAsJsonObject(), Double.MAX_VALUE)) {
                count++;
            }
        }
        return count;
    }

    /** Not past its last day, and for an amount-off coupon a price of at least "full". */
    static boolean usable(JsonObject coupon, double price) {
        String last = str(coupon, "abs_date").isEmpty() ? str(coupon, "end_date") : str(coupon, "abs_date");
        return (last.isEmpty() || last.compareTo(today()) >= 0)
                && (!"1".equals(str(coupon, "type")) || price >= amount(str(coupon, "full")));
    }

    static Object couponPrice(ReplacementServer server, ReplacementServer.Request request) {
        Double after = afterCoupon(server, request.param("uid", "-1"), request.param("coupon_id"), amount(request.param("price")));
        return after == null ? fail("优惠券不可用") : ReplacementServer.withData(money(after));
    }

    /** The price after the user's coupon, or null when the coupon is not the user's or not usable for it. */
    static Double afterCoupon(ReplacementServer server, String uid, String couponId, double price) {
        JsonObject coupon = find(list(server, "coupons"), "id", couponId);
        if (coupon == null || !str(coupon, "uid").equals(uid) || !usable(coupon, price)) {
            return null;
        }
        return "1".equals(str(coupon, "type")) ? Math.max(0, price - amount(str(coupon, "discount"))) : 0;
    }

    static Object pledgeList(ReplacementServer server, ReplacementServer.Request request) {
        JsonArray data = new JsonArray();
        for (JsonElement element : list(server, "pledges")) {
            if (request.param("sid", "").equals(str(element.getAsJsonObject(), "sid"))) {
                data.add(element);
            }
        }
        return ReplacementServer.withData(data);
    }

    // ---- course orders ----

    /** A course order the course screens make (enrolment): unpaid, with its trade. */
    static synchronized JsonObject addCourseOrder(ReplacementServer server, String uid, String courseName,
                                                  String courseStr, String ctype, String schoolName, double price) {
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId(server));
        order.addProperty("uid", uid);
        order.addProperty("course_name", courseName);
        order.addProperty("course_str", courseStr);
        order.addProperty("ctype", ctype);
        order.addProperty("school_name", schoolName);
        order.addProperty("price", money(price));
        order.addProperty("status", "0");
        order.addProperty("pay_method", "6");
        order.addProperty("create_time", String.valueOf(now()));
        order.addProperty("expire_time", String.valueOf(now() + PAY_SECONDS));
        order.addProperty("trade_id", newTrade(server, uid, price, courseName));
        list(server, "course_orders").add(order);
        return order;
    }

    static JsonObject courseOrder(ReplacementServer server, String uid, String oid) {
        JsonObject order = find(list(server, "course_orders"), "id", oid);
        if (order == null || !uid.equals(str(order, "uid")) || "1".equals(str(order, "deleted"))) {
            return null;
        }
        if ("0".equals(str(order, "status")) && amount(str(order, "expire_time")) < now()) {
            order.addProperty("status", "4");
        }
        return order;
    }

    /** Filters: "0" all, "-1" unpaid, else the status itself. */
    static Object courseOrderList(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        String filter = request.param("status", "0");
        List<JsonObject> orders = new ArrayList<>();
        JsonArray all = list(server, "course_orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = courseOrder(server, uid, str(all.get(i).getAsJsonObject(), "id"));
            if (order == null) {
                continue;
            }
            String status = str(order, "status");
            if ("0".equals(filter) || ("-1".equals(filter) && "0".equals(status)) || filter.equals(status)) {
                orders.add(order);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject order : page(orders, request.param("limit"))) {
            data.add(order);
        }
        Map<String, Object> reply = ok("ok");
        reply.put("servertime", now());
        reply.put("data", data);
        return reply;
    }

    static Object courseOrderDetail(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject order = courseOrder(server, request.param("uid", "-1"), request.param("oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonArray data = new JsonArray();
        data.add(order);
        Map<String, Object> reply = ok("ok");
        reply.put("servertime", now());
        reply.put("data", data);
        return reply;
    }

    /** Cancel (unpaid to "4") or refund (enrolled to "2"). */
    static synchronized Object courseOrderChange(ReplacementServer server, ReplacementServer.Request request,
                                                 String from, String to, String done) {
        JsonObject order = courseOrder(server, request.param("uid", "-1"), request.param("oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!from.equals(str(order, "status"))) {
            return fail("订单状态已变化，不能这样操作");
        }
        order.addProperty("status", to);
        return ok(done);
    }

    static synchronized Object courseOrderDelete(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject order = courseOrder(server, request.param("uid", "-1"), request.param("oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        String status = str(order, "status");
        if (!"2".equals(status) && !"4".equals(status)) {
            return fail("订单不能删除");
        }
        order.addProperty("deleted", "1");
        return ok("删除成功");
    }

    // ---- pay ----

    /** The order (room, top-up or course) a trade pays for, or null. */
    static JsonObject tradeOrder(ReplacementServer server, String tradeId) {
        JsonObject order = find(list(server, "room_orders"), "trade_id", tradeId);
        if (order != null) {
            expire(server, order);
            return order;
        }
        order = find(list(server, "course_orders"), "trade_id", tradeId);
        if (order != null) {
            courseOrder(server, str(order, "uid"), str(order, "id"));
        }
        return order;
    }

    /**
     * The body and sign the wallet SDK sends to its gateway for an unpaid trade. Nothing is paid
     * here: the gateway (a billing stand-in) reports the outcome to the app only.
     */
    static Object createOrder(ReplacementServer server, ReplacementServer.Request request) throws Exception {
        String tradeId = request.param("trade_id", "");
        JsonObject trade = find(list(server, "trades"), "trade_id", tradeId);
        JsonObject order = tradeOrder(server, tradeId);
        if (trade == null || order == null) {
            return fail("交易不存在");
        }
        if (!"0".equals(str(order, "status"))) {
            return fail("订单已支付或已关闭");
        }
        // A coupon the order is paid with lowers the amount asked for.
        String amount = str(trade, "amount");
        if (!request.param("coupon_id", "").isEmpty()) {
            Double after = afterCoupon(server, str(trade, "uid"), request.param("coupon_id"), amount(amount));
            if (after == null) {
                return fail("优惠券不可用");
            }
            amount = money(after);
        }
        JsonObject body = new JsonObject();
        body.addProperty("tradeId", tradeId);
        body.addProperty("amount", amount);
        body.addProperty("subject", str(trade, "subject"));
        body.addProperty("memberId", "M" + str(trade, "uid"));
        body.addProperty("terminalType", request.param("terminalType", "SDK"));
        body.addProperty("businessId", request.param("businessId", ""));
        body.addProperty("cid", request.param("cid", ""));
        String text = body.toString();
        Map<String, Object> reply = ok("ok");
        reply.put("body", text);
        reply.put("sign", WalletGateway.md5(text + WalletGateway.MERCHANT_KEY));
        return reply;
    }

    /** A course order is switched to wallet payment (6); the sign is not checked. */
    static synchronized Object updatePayMethod(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject order = find(list(server, "course_orders"), "id", request.param("order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!"0".equals(str(order, "status"))) {
            return fail("订单已支付或已关闭");
        }
        order.addProperty("pay_method", request.param("pay_method", "6"));
        return ok("ok");
    }

    // ---- wallet ----

    static synchronized JsonObject wallet(ReplacementServer server, String uid) {
        JsonArray wallets = list(server, "wallets");
        JsonObject wallet = find(wallets, "uid", uid);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("uid", uid);
            wallet.addProperty("balance", "0.00");
            wallet.addProperty("pay_password", "");
            wallet.addProperty("last_invoice_type", "0");
            wallet.add("details", new JsonArray());
            wallet.add("invoice_contacts", new JsonArray());
            wallet.add("invoices", new JsonArray());
            wallets.add(wallet);
        }
        return wallet;
    }

    static void addDetail(JsonObject wallet, String title, double value, String type) {
        JsonObject detail = new JsonObject();
        detail.addProperty("title", title);
        detail.addProperty("amount", money(value));
        detail.addProperty("type", type);
        detail.addProperty("time", LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
        wallet.getAsJsonArray("details").add(detail);
    }

    /** The wallet's user is the uid; a request without one belongs to nobody. */
    static String walletUid(ReplacementServer.Request request) {
        return request.param("uid", "-1");
    }

    static Object balance(ReplacementServer server, ReplacementServer.Request request) {
        if ("-1".equals(walletUid(request))) {
            return fail("请先登录");
        }
        return ReplacementServer.withData(str(wallet(server, walletUid(request)), "balance"));
    }

    /** Newest first; type "1" income, "2" expense, "0" both. */
    static Object balanceDetail(ReplacementServer server, ReplacementServer.Request request) {
        if ("-1".equals(walletUid(request))) {
            return fail("请先登录");
        }
        String type = request.param("type", "0");
        List<JsonObject> details = new ArrayList<>();
        JsonArray all = wallet(server, walletUid(request)).getAsJsonArray("details");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject detail = all.get(i).getAsJsonObject();
            if ("0".equals(type) || type.equals(str(detail, "type"))) {
                details.add(detail);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject detail : page(details, request.param("limit"))) {
            data.add(detail);
        }
        return ReplacementServer.withData(data);
    }

    /**
     * Paying an order from the balance: the pay password, the order and the balance are checked;
     * then, as a billing stand-in, the payment is answered as not completed (code 2).
     */
    static synchronized Object balancePay(ReplacementServer server, ReplacementServer.Request request) {
        String uid = walletUid(request);
        JsonObject wallet = wallet(server, uid);
        if (str(wallet, "pay_password").isEmpty()) {
            return ReplacementServer.reply(3, "请先设置支付密码");
        }
        if (!str(wallet, "pay_password").equals(request.param("pay_password"))) {
            return ReplacementServer.reply(3, "支付密码错误");
        }
        JsonObject order = roomOrder(server, uid, request.param("order1_id"));
        if (order == null) {
            return ReplacementServer.reply(3, "订单不存在");
        }
        if (!"0".equals(str(order, "status"))) {
            return ReplacementServer.reply(2, "订单已支付或已关闭");
        }
        double fee = amount(str(order, "real_fee"));
        if (!request.param("coupon_id", "").isEmpty()) {
            Double after = afterCoupon(server, uid, request.param("coupon_id"), fee);
            if (after == null) {
                return ReplacementServer.reply(3, "优惠券不可用");
            }
            fee = after;
        }
        if (amount(str(wallet, "balance")) < fee) {
            return ReplacementServer.reply(2, "余额不足");
        }
        return ReplacementServer.reply(2, "支付未完成，订单仍待支付");
    }

    /** The top-up form: the user's invoice titles, the last invoice type, the invoice item. */
    static Object topUpForm(ReplacementServer server, ReplacementServer.Request request) {
        if ("-1".equals(walletUid(request))) {
            return fail("请先登录");
        }
        JsonObject wallet = wallet(server, walletUid(request));
        Map<String, Object> reply = ok("ok");
        reply.put("invoice_contacts", wallet.getAsJsonArray("invoice_contacts"));
        reply.put("last_invoice_type", str(wallet, "last_invoice_type"));
        reply.put("invoice_xmmc", "预存款");
        return reply;
    }

    static synchronized Object addInvoiceContact(ReplacementServer server, ReplacementServer.Request request) {
        String typeid = request.param("typeid", "");
        String title = request.param("mc", "").trim();
        if ("-1".equals(walletUid(request))) {
            return fail("请先登录");
        }
        if (!"1".equals(typeid) && !"2".equals(typeid) || title.isEmpty()) {
            return fail("发票抬头有误");
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("id", nextId(server));
        contact.addProperty("typeid", typeid);
        contact.addProperty("mc", title);
        wallet(server, walletUid(request)).getAsJsonArray("invoice_contacts").add(contact);
        Map<String, Object> reply = ok("ok");
        reply.put("invoice_contact_id", str(contact, "id"));
        return reply;
    }

    /** A top-up order (unpaid, with its trade) for a store and an invoice title of the user's. */
    static synchronized Object topUp(ReplacementServer server, ReplacementServer.Request request) {
        String uid = walletUid(request);
        double value = amount(request.param("amount"));
        if ("-1".equals(uid)) {
            return fail("请先登录");
        }
        if (value <= 0) {
            return fail("请输入充值金额");
        }
        if (request.param("sid", "").isEmpty()) {
            return fail("请选择门店");
        }
        JsonObject wallet = wallet(server, uid);
        if (find(wallet.getAsJsonArray("invoice_contacts"), "id", request.param("invoice_contact_id")) == null) {
            return fail("请填写发票信息");
        }
        wallet.addProperty("last_invoice_type", request.param("invoice_type", "2"));
        JsonObject order = newOrder(server, uid, value, "预存款充值");
        order.addProperty("kind", "topup");
        Map<String, Object> reply = ok("ok");
        reply.put("trade_id", str(order, "trade_id"));
        reply.put("order1_id", str(order, "id"));
        return reply;
    }

    static Object invoiceRecords(ReplacementServer server, ReplacementServer.Request request) {
        if ("-1".equals(walletUid(request))) {
            return fail("请先登录");
        }
        List<JsonObject> records = new ArrayList<>();
        JsonArray all = wallet(server, walletUid(request)).getAsJsonArray("invoices");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject record = all.get(i).getAsJsonObject().deepCopy();
            if (!str(record, "fp_pdf_url").isEmpty() && str(record, "fp_pdf_url").startsWith("/")) {
                record.addProperty("fp_pdf_url", server.address() + str(record, "fp_pdf_url"));
            }
            records.add(record);
        }
        JsonArray data = new JsonArray();
        for (JsonObject record : page(records, request.param("limit"))) {
            data.add(record);
        }
        return ReplacementServer.withData(data);
    }

    /** Paid room orders that have no invoice yet. */
    static Object invoiceOrders(ReplacementServer server, ReplacementServer.Request request) {
        String uid = walletUid(request);
        JsonArray data = new JsonArray();
        for (JsonElement element : list(server, "room_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (uid.equals(str(order, "uid")) && "1".equals(str(order, "status"))
                    && !"1".equals(str(order, "invoiced")) && !"1".equals(str(order, "deleted"))) {
                data.add(orderView(server, order));
            }
        }
        Map<String, Object> reply = ok("ok");
        reply.put("time", now());
        reply.put("data", data);
        return reply;
    }

    /** One invoice for the chosen paid orders; it waits to be issued (no PDF yet). */
    static synchronized Object applyInvoice(ReplacementServer server, ReplacementServer.Request request) {
        String uid = walletUid(request);
        String title = request.param("title", "").trim();
        if (title.isEmpty()) {
            return fail("请填写发票抬头");
        }
        List<JsonObject> orders = new ArrayList<>();
        double total = 0;
        for (String id : request.param("order_ids", "").split(",")) {
            JsonObject order = roomOrder(server, uid, id.trim());
            if (order == null || !"1".equals(str(order, "status")) || "1".equals(str(order, "invoiced"))) {
                return fail("订单不能开发票");
            }
            orders.add(order);
            total += amount(str(order, "real_fee"));
        }
        List<JsonObject> lines = lines(server, str(orders.get(0), "id"));
        JsonObject record = new JsonObject();
        record.addProperty("fp_date", today());
        record.addProperty("fp_price", money(total));
        record.addProperty("fp_type", "电子发票");
        record.addProperty("fp_company", title);
        record.addProperty("fp_school_name", lines.isEmpty() ? "" : str(lines.get(0), "sname"));
        record.addProperty("fp_school_address", lines.isEmpty() ? "" : str(lines.get(0), "saddress"));
        record.addProperty("fp_pdf_url", "");
        wallet(server, uid).getAsJsonArray("invoices").add(record);
        for (JsonObject order : orders) {
            order.addProperty("invoiced", "1");
        }
        return ok("发票申请已提交");
    }

    // ---- contacts ----

    static Object contacts(ReplacementServer server, ReplacementServer.Request request) {
        String uid = request.param("uid", "-1");
        JsonArray data = new JsonArray();
        for (JsonElement element : list(server, "contacts")) {
            JsonObject contact = element.getAsJsonObject();
            if (uid.equals(str(contact, "uid"))) {
                JsonObject view = new JsonObject();
                view.addProperty("id", str(contact, "id"));
                view.addProperty("name", str(contact, "name"));
                view.addProperty("mobile", str(contact, "mobile"));
                data.add(view);
            }
        }
        return ReplacementServer.withData(data);
    }

    static synchronized Object saveContact(ReplacementServer server, ReplacementServer.Request request, boolean edit) {
        String uid = request.param("uid", "-1");
        String name = request.param("name", "").trim();
        String mobile = request.param("mobile", "").trim();
        if ("-1".equals(uid)) {
            return fail("请先登录");
        }
        if (name.isEmpty() || !mobile.matches("^1[3-9]\\d{9}$")) {
            return fail("请填写正确的姓名和手机号");
        }
        JsonObject contact;
        if (edit) {
            contact = find(list(server, "contacts"), "id", request.param("id"));
            if (contact == null || !uid.equals(str(contact, "uid"))) {
                return fail("联系人不存在");
            }
        } else {
            contact = new JsonObject();
            contact.addProperty("id", nextId(server));
            contact.addProperty("uid", uid);
            list(server, "contacts").add(contact);
        }
        contact.addProperty("name", name);
        contact.addProperty("mobile", mobile);
        return ok("保存成功");
    }

    static synchronized Object deleteContact(ReplacementServer server, ReplacementServer.Request request) {
        JsonArray contacts = list(server, "contacts");
        JsonObject contact = find(contacts, "id", request.param("id"));
        if (contact == null || !request.param("uid", "-1").equals(str(contact, "uid"))) {
            return fail("联系人不存在");
        }
        contacts.remove(contact);
        return ok("删除成功");
    }
}
