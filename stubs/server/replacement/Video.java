package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /api/video: the accompany reading sessions (class videos) of data.json "videos": the password
 * that opens each, its camera, and its start and end in minutes from the server's start, so that
 * there is always one playing, one to come and one over. A session's state: 1 playing, 20018 not
 * started, 20020 ended; an unknown password is 20011. Signed-in users (by mobile) switch a
 * reminder for a session. The video host of every session is "classclockroom.video.host", by
 * default this server, which answers the app's host check at "/"; /h5/video is the video page.
 */
class Video {

    static void register(ReplacementServer server) {
        long started = System.currentTimeMillis();
        String host = System.getProperty("classclockroom.video.host", server.address().substring("http://".length()));
        for (JsonElement element : server.data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            video.addProperty("start", started + video.get("start_offset_minutes").getAsLong() * 60000);
            video.addProperty("end", started + video.get("end_offset_minutes").getAsLong() * 60000);
            video.addProperty("video_ip", host);
            video.add("reminded", new JsonArray());
        }
        server.route("/api/video", "get_video_state", request -> state(server, request.param("password"), request.param("mobile", "")));
        server.route("/api/video", "video_remember", request -> remember(server, request.param("hasRemember", "0"),
                request.param("mobile", ""), request.param("video_id")));
        server.route("/", null, request -> "<html><body>video host</body></html>");
        server.route("/h5/video", null, request -> page(server, request.param("password", "")));
    }

    static synchronized Map<String, Object> state(ReplacementServer server, String password, String mobile) {
        JsonObject video = ReplacementServer.find(server.data.getAsJsonArray("videos"), "video_password", password);
        if (video == null) {
            Map<String, Object> reply = ReplacementServer.reply(20011, "课程密码错误");
            reply.put("data", Collections.emptyList());
            return reply;
        }
        long now = System.currentTimeMillis();
        int code;
        String msg;
        if (now < video.get("start").getAsLong()) {
            code = 20018;
            msg = "陪读还未开始";
        } else if (now > video.get("end").getAsLong()) {
            code = 20020;
            msg = "陪读已结束";
        } else {
            code = 1;
            msg = "陪读进行中";
        }
        Map<String, Object> reply = ReplacementServer.reply(code, msg);
        List<Object> data = new ArrayList<>();
        data.add(read(video, mobile));
        reply.put("data", data);
        return reply;
    }

    static synchronized Map<String, Object> remember(ReplacementServer server, String hasRemember, String mobile, String videoId) {
        if (Accounts.byMobile(server, mobile) == null) {
            return ReplacementServer.reply(0, "请先登录");
        }
        JsonObject video = ReplacementServer.find(server.data.getAsJsonArray("videos"), "video_id", videoId);
        if (video == null) {
            return ReplacementServer.reply(0, "陪读不存在");
        }
        JsonArray reminded = video.getAsJsonArray("reminded");
        reminded.remove(new com.google.gson.JsonPrimitive(mobile));
        if (!"1".equals(hasRemember)) {
            reminded.add(mobile);
        }
        return ReplacementServer.reply(1, "1".equals(hasRemember) ? "已取消提醒" : "已设置提醒");
    }

    /** The session as the app reads it (bean AccompanyRead). */
    private static Map<String, Object> read(JsonObject video, String mobile) {
        Date start = new Date(video.get("start").getAsLong());
        Date end = new Date(video.get("end").getAsLong());
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat shown = new SimpleDateFormat("M月d日 HH:mm");
        Map<String, Object> read = new LinkedHashMap<>();
        for (String key : new String[]{"name", "address", "video_id", "video_ip", "video_password"}) {
            read.put(key, video.get(key).getAsString());
        }
        read.put("startTimeStr", full.format(start));
        read.put("endTimeStr", full.format(end));
        read.put("start_DateTime_change", shown.format(start));
        read.put("end_DateTime_change", shown.format(end));
        boolean reminded = !mobile.isEmpty() && video.getAsJsonArray("reminded").contains(new com.google.gson.JsonPrimitive(mobile));
        read.put("hasRemember", reminded ? 1 : 0);
        return read;
    }

    private static String page(ReplacementServer server, String password) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>陪读</title></head><body>");
        synchronized (Video.class) {
            JsonObject video = ReplacementServer.find(server.data.getAsJsonArray("videos"), "video_password", password);
            if (video != null) {
                html.append("<h3>").append(video.get("name").getAsString()).append("</h3><p>")
                        .append(video.get("address").getAsString()).append("</p>");
            }
        }
        html.append("<p>陪读：课程开始后，凭老师发来的课程密码在门店WiFi下观看教室直播。</p></body></html>");
        return html.toString();
    }
}
