package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The accounts (data.json "accounts": id, mobile, password, nickname, email, sex, avatar, ...), shared by
 * the /api/user actions: sign-in and registration, and the profile actions of the personal center.
 * The records are changed in place, so a change lasts as long as the server runs.
 */
class Accounts {

    /** A code is good for ten minutes, and only the last one sent to a phone for a purpose. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,18}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ReplacementServer server) {
        // The SMS outbox: every code sent, oldest first ({mobile, type, code, time}); and the phones
        // whose code was checked, by "mobile#type", until they register or reset their password.
        server.data.add("sms_outbox", new JsonArray());
        // Both lists live only in server.data, so each start of the server begins with no sent
        // codes and no checked phones.
        server.data.add("sms_verified", new JsonObject());

        server.route("/api/user", "sms_send", request -> sendCode(server, request.param("mobile"), request.param("type", "1")));
        server.route("/api/user", "verify_code", request ->
                verifyCode(server, request.param("username"), request.param("code"), request.param("type", "1")));
        server.route("/api/user", "register", request -> register(server, request.param("username"), request.param("password")));
        server.route("/api/user", "login", request -> login(server, request.param("username"), request.param("password")));
        server.route("/api/user", "modify_phone_password", request ->
                resetPassword(server, request.param("phone"), request.param("password")));
        server.route("/api/user", "user_info", request -> {
            JsonObject account = byId(server, request.param("uid"));
            if (account == null) {
                return ReplacementServer.reply(0, "用户不存在");
            }
            Map<String, Object> profile = profile(account);
            profile.put("coupon_count", String.valueOf(OrdersPayWallet.couponCount(server, request.param("uid"))));
            return ReplacementServer.withData(profile);
        });
        profileRoutes(server);
        server.route("/api/pay", "getWorkingKey", request -> {
            JsonObject account = byId(server, request.param("uid"));
            if (account == null) {
                return ReplacementServer.reply(0, "用户不存在");
            }
            String id = account.get("id").getAsString();
            // These keys are not issued by any pay service; they are built from the account id, so
            // uid 7 gets memberId M7, token-7, sign-7 and cipher-7 on every call.
            Map<String, Object> keys = new LinkedHashMap<>();
            keys.put("memberId", "M" + id);
            keys.put("partnerToken", "token-" + id);
            keys.put("signatureKey", "sign-" + id);
            keys.put("cipherKey", "cipher-" + id);
            return ReplacementServer.withData(keys);
        });
    }

    /** The personal center's actions on the signed-in user's own account (uid). */
    static void profileRoutes(ReplacementServer server) {
        server.route("/api/user", "modifyInfo", request -> modifyInfo(server, request.param("uid"),
                request.param("type", ""), request.param("value", "")));
        server.route("/api/user", "modifyPass", request -> modifyPassword(server, request.param("uid"),
                request.param("old_password"), request.param("password")));
        server.route("/api/user", "send_mail", request -> sendMail(server, request.param("uid"), request.param("email")));
        server.route("/api/user", "modifyRoleInfo", request -> {
            JsonObject account = byId(server, request.param("uid"));
            if (account == null) {
                return ReplacementServer.reply(0, "用户不存在");
            }
            account.addProperty("title", request.param("title", ""));
            account.addProperty("description", request.param("description", ""));
            return ReplacementServer.reply(1, "修改成功");
        });
        server.route("/api/user", "edit_teacher_info", request -> editTeacherInfo(server, request));
        server.route("/api/user", "change_mobile_code", request ->
                changeMobileCode(server, request.param("uid"), request.param("mobile")));
        server.route("/api/user", "change_mobile", request ->
                changeMobile(server, request.param("uid"), request.param("mobile"), request.param("code")));
        server.route("/api/user", "bind_third", request -> bind(server, request.param("uid"), request.param("third_source"),
                request.param("openid")));
        server.route("/api/user", "unbind_third", request -> bind(server, request.param("uid"), request.param("third_source"), null));
    }

    /** type nickname (4 to 16 characters), sex ("1" male; "2", or "0" as the app also sends, female) or avatar. */
    static synchronized Map<String, Object> modifyInfo(ReplacementServer server, String uid, String type, String value) {
        JsonObject account = byId(server, uid);
        if (account == null) {
            return ReplacementServer.reply(0, "用户不存在");
        }
        switch (type) {
            case "nickname":
                if (value.length() < 4 || value.length() > 16) {
                    return ReplacementServer.reply(0, "昵称长度为4-16个字符");
                }
                account.addProperty("nickname", value);
                break;
            case "sex":
                if (!"1".equals(value) && !"2".equals(value) && !"0".equals(value)) {
                    return ReplacementServer.reply(0, "性别不正确");
                }
                account.addProperty("sex", "1".equals(value) ? "1" : "2");
                break;
            case "avatar":
                account.addProperty("avatar", value);
                break;
            default:
                return ReplacementServer.reply(0, "不支持的修改");
        }
        return ReplacementServer.reply(1, "修改成功");
    }

    static synchronized Map<String, Object> modifyPassword(ReplacementServer server, String uid, String oldPassword,
                                                           String password) {
        JsonObject account = byId(server, uid);
        if (account == null) {
            return ReplacementServer.reply(0, "用户不存在");
        }
        if (oldPassword == null || !oldPassword.equals(account.get("password").getAsString())) {
            return ReplacementServer.reply(0, "原密码不正确");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return ReplacementServer.reply(0, "请输入6-18位字母或数字");
        }
        account.addProperty("password", password);
        return ReplacementServer.reply(1, "密码修改成功");
    }

    /** The verification mail goes to the outbox; the address becomes the account's when confirmed there. */
    static synchronized Map<String, Object> sendMail(ReplacementServer server, String uid, String email) {
        JsonObject account = byId(server, uid);
        if (account == null) {
            return ReplacementServer.reply(0, "用户不存在");
        }
        if (email == null || !EMAIL.matcher(email).matches()) {
            return ReplacementServer.reply(0, "邮箱格式不正确");
        }
        if (!server.data.has("mail_outbox")) {
            server.data.add("mail_outbox", new JsonArray());
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("uid", uid);
        mail.addProperty("email", email);
        server.data.getAsJsonArray("mail_outbox").add(mail);
        account.addProperty("email_pending", email);
        // No mail is sent. The message is only kept in mail_outbox and printed. email_pending is
        // set, and the account's email is left as it was.
        System.out.println("Mail to " + email + ": 请确认绑定邮箱");
        return ReplacementServer.reply(1, "验证邮件已发送至" + email + "，请查收");
    }

    /**
     * Edits the fields given of a teacher's profile. Someone else's profile only by the organization
     * the teacher belongs to (org_auth 1 with org_uid).
     */
    static synchronized Map<String, Object> editTeacherInfo(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject account = byId(server, request.param("uid"));
        if (account == null) {
            return ReplacementServer.reply(0, "用户不存在");
        }
        if ("1".equals(request.param("org_auth"))) {
            String orgUid = request.param("org_uid");
            if (orgUid == null || !account.has("org_uid") || !orgUid.equals(account.get("org_uid").getAsString())) {
                return ReplacementServer.reply(0, "无权修改该老师的信息");
            }
        }
        for (String key : new String[]{"sex", "info", "tags", "real_name", "avatar"}) {
            String value = request.param(key);
            if (value != null) {
                account.addProperty(key, "sex".equals(key) && "0".equals(value) ? "2" : value);
            }
        }
        String pics = request.param("mien_pic");
        if (pics != null) {
            JsonArray mien = new JsonArray();
            for (String pic : pics.split(",")) {
                if (!pic.isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("pic", pic);
                    mien.add(item);
                }
            }
            account.add("mien", mien);
        }
        return ReplacementServer.reply(1, "保存成功");
    }

    /**
     * A 4-digit code (type 3) to the account's own mobile, which proves the owner, or to a new mobile
     * that no account has.
     */
    static synchronized Map<String, Object> changeMobileCode(ReplacementServer server, String uid, String mobile) {
        JsonObject account = byId(server, uid);
        if (account == null) {
            return ReplacementServer.reply(0, "用户不存在");
        }
        if (mobile == null || !PHONE.matcher(mobile).matches()) {
            return ReplacementServer.reply(0, "手机号格式不正确");
        }
        if (!mobile.equals(account.get("mobile").getAsString()) && byMobile(server, mobile) != null) {
            return ReplacementServer.reply(0, "该手机号已注册");
        }
        sms(server, mobile, "3", String.format("%04d", RANDOM.nextInt(10000)));
        return ReplacementServer.reply(1, "验证码已发送");
    }

    /** The owner proved the old mobile (verify_code type 3), and the code sent to the new one matches. */
    static synchronized Map<String, Object> changeMobile(ReplacementServer server, String uid, String mobile, String code) {
        JsonObject account = byId(server, uid);
        if (account == null) {
            return ReplacementServer.reply(0, "用户不存在");
        }
        if (mobile == null || byMobile(server, mobile) != null) {
            return ReplacementServer.reply(0, "该手机号已注册");
        }
        if (!"1".equals(String.valueOf(verifyCode(server, mobile, code, "3").get("code")))) {
            return ReplacementServer.reply(0, "验证码不正确");
        }
        server.data.getAsJsonObject("sms_verified").remove(mobile + "#3");
        if (!takeVerified(server, account.get("mobile").getAsString(), "3")) {
            return ReplacementServer.reply(0, "请先验证原手机号");
        }
        account.addProperty("mobile", mobile);
        return ReplacementServer.reply(1, "手机号已更换");
    }

    /** Binds (openid given) or unbinds a platform account; data "1" bound, "0" unbound. */
    static synchronized Map<String, Object> bind(ReplacementServer server, String uid, String source, String openid) {
        JsonObject account = byId(server, uid);
        if (account == null || (!"weixin".equals(source) && !"sina".equals(source))) {
            return ReplacementServer.reply(0, "绑定失败");
        }
        boolean binding = openid != null && !openid.isEmpty();
        if (binding) {
            // No platform is asked whether the openid is real; it is stored as given under
            // bind_weixin or bind_sina.
            account.addProperty("bind_" + source, openid);
        } else {
            account.remove("bind_" + source);
        }
        Map<String, Object> reply = ReplacementServer.reply(1, binding ? "绑定成功" : "已解除绑定");
        reply.put("data", binding ? "1" : "0");
        return reply;
    }

    /** type 1 registers a new phone, type 2 resets the password of a registered one. */
    static synchronized Map<String, Object> sendCode(ReplacementServer server, String mobile, String type) {
        if (mobile == null || !PHONE.matcher(mobile).matches()) {
            return ReplacementServer.reply(0, "手机号格式不正确");
        }
        boolean registered = byMobile(server, mobile) != null;
        if ("1".equals(type) && registered) {
            return ReplacementServer.reply(0, "该手机号已注册");
        }
        if ("2".equals(type) && !registered) {
            return ReplacementServer.reply(0, "该手机号未注册");
        }
        sms(server, mobile, type, String.format("%06d", RANDOM.nextInt(1000000)));
        return ReplacementServer.reply(1, "验证码已发送");
    }

    /** Sends a code to the SMS outbox (printed; lastSmsCode reads it) and answers the code. */
    static synchronized String sms(ReplacementServer server, String mobile, String type, String code) {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("type", type);
        sms.addProperty("code", code);
        sms.addProperty("time", System.currentTimeMillis());
        server.data.getAsJsonArray("sms_outbox").add(sms);
        // Nothing goes out by SMS. The code only lands in sms_outbox and on standard output, where
        // lastCode can read it back.
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** The last code sent to this phone for this purpose must match and be fresh. */
    static synchronized Map<String, Object> verifyCode(ReplacementServer server, String mobile, String code, String type) {
        JsonObject last = null;
        for (JsonElement element : server.data.getAsJsonArray("sms_outbox")) {
            JsonObject sms = element.getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(mobile) && sms.get("type").getAsString().equals(type)) {
                last = sms;
            }
        }
        if (last == null || !last.get("code").getAsString().equals(code)) {
            return ReplacementServer.reply(0, "验证码不正确");
        }
        if (System.currentTimeMillis() - last.get("time").getAsLong() > CODE_LIFETIME_MS) {
            return ReplacementServer.reply(0, "验证码已过期");
        }
        server.data.getAsJsonObject("sms_verified").addProperty(mobile + "#" + type, System.currentTimeMillis());
        return ReplacementServer.reply(1, "验证成功");
    }

    /** True once, for a phone whose code for this purpose was checked within the lifetime. */
    private static boolean takeVerified(ReplacementServer server, String mobile, String type) {
        JsonElement time = server.data.getAsJsonObject("sms_verified").remove(mobile + "#" + type);
        return time != null && System.currentTimeMillis() - time.getAsLong() <= CODE_LIFETIME_MS;
    }

    static synchronized Map<String, Object> register(ReplacementServer server, String mobile, String password) {
        if (mobile == null || !PHONE.matcher(mobile).matches()) {
            return ReplacementServer.reply(0, "手机号格式不正确");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return ReplacementServer.reply(0, "请输入6-18位字母或数字");
        }
        if (byMobile(server, mobile) != null) {
            return ReplacementServer.reply(0, "该手机号已注册");
        }
        if (!takeVerified(server, mobile, "1")) {
            return ReplacementServer.reply(0, "请先验证手机号");
        }
        int id = 0;
        for (JsonElement element : all(server)) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(id + 1));
        account.addProperty("mobile", mobile);
        account.addProperty("password", password);
        account.addProperty("nickname", mobile);
        account.addProperty("real_name", "");
        account.addProperty("email", "");
        account.addProperty("sex", "1");
        account.addProperty("avatar", "");
        account.addProperty("role_id", "1");
        all(server).add(account);
        Map<String, Object> reply = ReplacementServer.reply(1, "注册成功");
        reply.put("uid", String.valueOf(id + 1));
        return reply;
    }

    static synchronized Map<String, Object> login(ReplacementServer server, String mobile, String password) {
        JsonObject account = byMobile(server, mobile);
        if (account == null || password == null || !password.equals(account.get("password").getAsString())) {
            return ReplacementServer.reply(0, "用户名或密码错误");
        }
        Map<String, Object> reply = ReplacementServer.reply(1, "登录成功");
        reply.put("data", profile(account));
        return reply;
    }

    static synchronized Map<String, Object> resetPassword(ReplacementServer server, String mobile, String password) {
        JsonObject account = byMobile(server, mobile);
        if (account == null) {
            return ReplacementServer.reply(0, "该手机号未注册");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return ReplacementServer.reply(0, "请输入6-18位字母或数字");
        }
        if (!takeVerified(server, mobile, "2")) {
            return ReplacementServer.reply(0, "请先验证手机号");
        }
        account.addProperty("password", password);
        return ReplacementServer.reply(1, "密码修改成功");
    }

    /** The code of the last SMS sent to this phone, or null (ReplacementServer.lastSmsCode). */
    static synchronized String lastCode(ReplacementServer server, String mobile) {
        String code = null;
        for (JsonElement element : server.data.getAsJsonArray("sms_outbox")) {
            JsonObject sms = element.getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(mobile)) {
                code = sms.get("code").getAsString();
            }
        }
        return code;
    }

    /** What the app may see of an account: everything but the password. */
    static Map<String, Object> profile(JsonObject account) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : account.entrySet()) {
            if (!"password".equals(entry.getKey())) {
                data.put(entry.getKey(), entry.getValue());
            }
        }
        return data;
    }

    static JsonArray all(ReplacementServer server) {
        return server.data.getAsJsonArray("accounts");
    }

    /** The account with this id, or null. */
    static JsonObject byId(ReplacementServer server, String uid) {
        return ReplacementServer.find(all(server), "id", uid);
    }

    /** The account with this mobile number, or null. */
    static JsonObject byMobile(ReplacementServer server, String mobile) {
        return ReplacementServer.find(all(server), "mobile", mobile);
    }
}
