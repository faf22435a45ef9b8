/*
 * Handles the organization actions of one API path by registering one handler per action name with
 * the server; each handler reads request parameters and reads or changes the shared in-memory JSON
 * data directly. Membership is not stored on the organization: an account counts as a member when
 * its org_uid equals the organization's uid, so member lookups, member lists and the member count
 * all scan the accounts. Replies are maps built by reply, with a code and a message, or by
 * withData, and most handlers answer an unknown organization with a code-0 reply rather than an
 * error. Only addMember and editMien are synchronized on the class; the other handlers change the
 * JSON without that lock.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static replacement.ReplacementServer.str;
import static replacement.ReplacementServer.withData;

/**
 * /api/organization: an organization (data.json "organizations", keyed by the organization
 * account's uid) with its pictures, tags, certification and blacklist; its members are the accounts
 * whose org_uid names it. Uploaded images are kept by Photos.
 */
class Organizations {

    static final int MAX_TAGS = 6;

    static void register(ReplacementServer server) {
        String path = "/api/organization";
        server.route(path, "get_organization_info", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            return org == null ? notFound() : withData(info(server, org));
        });
        server.route(path, "get_organization_members", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            return org == null ? notFound() : withData(members(server, org));
        });
        server.route(path, "organization_add_member", request -> addMember(server, request.param("org_uid"),
                request.param("mobile"), request.param("org_dname")));
        server.route(path, "organization_remove_member", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            JsonObject member = member(server, org, request.param("uid"));
            if (member == null) {
                return ReplacementServer.reply(0, "该成员不在本机构");
            }
            member.remove("org_uid");
            member.addProperty("org_auth", "0");
            member.addProperty("show_teacher", "0");
            return withData(members(server, org));
        });
        server.route(path, "get_tag_list", request -> withData(server.data.getAsJsonArray("tag_groups")));
        server.route(path, "save_organization_tags", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            if (org == null) {
                return notFound();
            }
            String tags = request.param("tags", "");
            if (!tags.isEmpty() && tags.split(",").length > MAX_TAGS) {
                return ReplacementServer.reply(0, "最多选" + MAX_TAGS + "个标签");
            }
            org.addProperty("tags", tags);
            return ReplacementServer.reply(1, "保存成功");
        });
        server.route(path, "modify_organization", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            if (org == null) {
                return notFound();
            }
            String type = request.param("type", "");
            String value = request.param("value", "").trim();
            int max = "intro".equals(type) ? 200 : 20;
            if ((!"intro".equals(type) && !"name".equals(type)) || value.isEmpty() || value.length() > max) {
                return ReplacementServer.reply(0, "内容不能为空，且不超过" + max + "个字");
            }
            org.addProperty(type, value);
            return ReplacementServer.reply(1, "保存成功");
        });
        server.route(path, "upload_image", request -> Photos.upload(server, request.files.get("file")));
        server.route(path, "add_organization_mien", request -> editMien(server,
                organization(server, request.param("org_uid")), request.param("pic"), true));
        server.route(path, "delete_organization_mien", request -> editMien(server,
                organization(server, request.param("org_uid")), request.param("pic"), false));
        server.route(path, "delete_member_mien", request -> {
            JsonObject account = Accounts.byId(server, request.param("uid"));
            boolean self = request.param("uid", "").equals(request.param("org_uid"));
            if (account == null || (!self && member(server, organization(server, request.param("org_uid")),
                    request.param("uid")) == null)) {
                return ReplacementServer.reply(0, "无权修改该老师的信息");
            }
            return editMien(server, account, request.param("pic"), false);
        });
        server.route(path, "get_certification_status", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            return org == null ? notFound() : withData(certification(org));
        });
        server.route(path, "apply_certification", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            if (org == null) {
                return notFound();
            }
            String status = str(org, "auth_status", "0");
            if (!"0".equals(status) && !"3".equals(status)) {
                return ReplacementServer.reply(0, "认证已在审核中或已通过");
            }
            org.addProperty("auth_status", "1");
            return withData(certification(org));
        });
        server.route(path, "get_blacklist", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            return org == null ? notFound() : withData(blacklist(server, org));
        });
        server.route(path, "remove_blacklist", request -> {
            JsonObject org = organization(server, request.param("org_uid"));
            if (org == null) {
                return notFound();
            }
            JsonArray blacklist = org.getAsJsonArray("blacklist");
            for (int i = 0; i < blacklist.size(); i++) {
                if (blacklist.get(i).getAsString().equals(request.param("id"))) {
                    blacklist.remove(i);
                    return ReplacementServer.reply(1, "已移出黑名单");
                }
            }
            return ReplacementServer.reply(0, "该机构不在黑名单中");
        });
        server.route(path, "get_member_detail", request -> {
            JsonObject account = Accounts.byId(server, request.param("uid"));
            return account == null ? ReplacementServer.reply(0, "用户不存在") : memberDetail(account);
        });
        server.route(path, "set_show_teacher", request -> {
            JsonObject member = member(server, organization(server, request.param("org_uid")), request.param("uid"));
            if (member == null) {
                return ReplacementServer.reply(0, "该成员不在本机构");
            }
            boolean show = "1".equals(request.param("show_teacher"));
            member.addProperty("show_teacher", show ? "1" : "0");
            return ReplacementServer.reply(1, show ? "已展示为老师" : "已取消老师展示");
        });
        server.route(path, "organization_auth_member", request -> {
            JsonObject member = member(server, organization(server, request.param("org_uid")), request.param("uid"));
            if (member == null) {
                return ReplacementServer.reply(0, "该成员不在本机构");
            }
            member.addProperty("org_auth", "2");
            return ReplacementServer.reply(1, "认证成功");
        });
    }

    static JsonObject organization(ReplacementServer server, String uid) {
        return ReplacementServer.find(server.data.getAsJsonArray("organizations"), "uid", uid);
    }

    /** The account uid when it is a member of org, else null. */
    static JsonObject member(ReplacementServer server, JsonObject org, String uid) {
        JsonObject account = Accounts.byId(server, uid);
        if (org == null || account == null || !org.get("uid").getAsString().equals(str(account, "org_uid", ""))) {
            return null;
        }
        return account;
    }

    static List<JsonObject> memberAccounts(ReplacementServer server, JsonObject org) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : Accounts.all(server)) {
            if (org.get("uid").getAsString().equals(str(element.getAsJsonObject(), "org_uid", ""))) {
                members.add(element.getAsJsonObject());
            }
        }
        return members;
    }

    private static Map<String, Object> info(ReplacementServer server, JsonObject org) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", org.get("uid").getAsString());
        data.put("name", str(org, "name", ""));
        data.put("avatar", str(org, "avatar", ""));
        data.put("intro", str(org, "intro", ""));
        data.put("tags", str(org, "tags", ""));
        data.put("auth_status", str(org, "auth_status", "0"));
        data.put("member_count", String.valueOf(memberAccounts(server, org).size()));
        data.put("mien", org.getAsJsonArray("mien"));
        return data;
    }

    private static List<Map<String, Object>> members(ReplacementServer server, JsonObject org) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject account : memberAccounts(server, org)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", account.get("id").getAsString());
            row.put("real_name", str(account, "real_name", ""));
            row.put("avatar", str(account, "avatar", ""));
            row.put("mobile", account.get("mobile").getAsString());
            row.put("show_teacher", str(account, "show_teacher", "0"));
            row.put("org_auth", str(account, "org_auth", "0"));
            rows.add(row);
        }
        return rows;
    }

    /** Only a registered user who belongs to no organization can be added. */
    private static synchronized Map<String, Object> addMember(ReplacementServer server, String orgUid, String mobile,
                                                              String name) {
        JsonObject org = organization(server, orgUid);
        if (org == null) {
            return notFound();
        }
        JsonObject account = Accounts.byMobile(server, mobile);
        if (account == null) {
            return ReplacementServer.reply(0, "该手机号尚未注册");
        }
        if (organization(server, str(account, "id")) != null) {
            return ReplacementServer.reply(0, "机构账号不能添加为老师");
        }
        if (account.has("org_uid")) {
            return ReplacementServer.reply(0, orgUid.equals(account.get("org_uid").getAsString())
                    ? "该老师已是本机构成员" : "该老师已加入其他机构");
        }
        account.addProperty("org_uid", orgUid);
        account.addProperty("role_id", "3");
        account.addProperty("org_auth", "1");
        account.addProperty("show_teacher", "1");
        if (name != null && !name.isEmpty() && str(account, "real_name", "").isEmpty()) {
            account.addProperty("real_name", name);
        }
        return ReplacementServer.reply(1, "添加成功");
    }

    /** Adds or removes a picture of the "mien" list of an organization or a teacher. */
    private static synchronized Map<String, Object> editMien(ReplacementServer server, JsonObject owner, String pic,
                                                             boolean add) {
        if (owner == null) {
            return notFound();
        }
        if (pic == null || pic.isEmpty()) {
            return ReplacementServer.reply(0, "请选择图片");
        }
        if (!owner.has("mien")) {
            owner.add("mien", new JsonArray());
        }
        JsonArray mien = owner.getAsJsonArray("mien");
        if (add) {
            JsonObject item = new JsonObject();
            item.addProperty("pic", pic);
            mien.add(item);
            return ReplacementServer.reply(1, "已添加");
        }
        for (int i = 0; i < mien.size(); i++) {
            if (pic.equals(mien.get(i).getAsJsonObject().get("pic").getAsString())) {
                mien.remove(i);
                return ReplacementServer.reply(1, "已删除");
            }
        }
        return ReplacementServer.reply(0, "图片不存在");
    }

    private static Map<String, Object> certification(JsonObject org) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", str(org, "auth_status", "0"));
        data.put("reason", str(org, "auth_reason", ""));
        return data;
    }

    private static List<Map<String, Object>> blacklist(ReplacementServer server, JsonObject org) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement id : org.getAsJsonArray("blacklist")) {
            JsonObject other = organization(server, id.getAsString());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id.getAsString());
            row.put("name", other == null ? "" : str(other, "name", ""));
            row.put("logo", other == null ? "" : str(other, "avatar", ""));
            rows.add(row);
        }
        return rows;
    }

    /** The MemberDetailBean shape: {avatar, data{real_name, mobile, sex, info, tags, mien, show_teacher, org_auth}}. */
    static Map<String, Object> memberDetail(JsonObject account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("real_name", str(account, "real_name", ""));
        data.put("mobile", account.get("mobile").getAsString());
        data.put("sex", str(account, "sex", "1"));
        data.put("info", str(account, "info", ""));
        data.put("tags", str(account, "tags", ""));
        data.put("mien", account.has("mien") ? account.getAsJsonArray("mien") : new JsonArray());
        data.put("show_teacher", str(account, "show_teacher", "0"));
        data.put("org_auth", str(account, "org_auth", "0"));
        Map<String, Object> reply = ReplacementServer.reply(1, "");
        reply.put("avatar", str(account, "avatar", ""));
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> notFound() {
        return ReplacementServer.reply(0, "机构不存在");
    }
}
