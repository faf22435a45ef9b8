/*
 * Registers /api/remind actions on the uid's account: each switch action stores the is_remerber
 * parameter, only "1" or "0", under its own setting name, and modifyTime stores a TIMES value as
 * remind_time.
 */
package replacement;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * /api/remind: each user's reminder switches (is_remerber, is_order_remerber, is_sys_remerber:
 * "1" on, "0" off; the value always comes as is_remerber) and the lead time in minutes.
 */
class Reminds {

    /** The lead times the app offers. */
    static final List<String> TIMES = Arrays.asList("5", "15", "30", "60");

    static void register(ReplacementServer server) {
        for (String setting : new String[]{"is_remerber", "is_order_remerber", "is_sys_remerber"}) {
            server.route("/api/remind", setting, request -> {
                JsonObject account = Accounts.byId(server, request.param("uid"));
                String value = request.param("is_remerber", "");
                if (account == null) {
                    return ReplacementServer.reply(0, "请先登录");
                }
                if (!"1".equals(value) && !"0".equals(value)) {
                    return ReplacementServer.reply(0, "设置不正确");
                }
                account.addProperty(setting, value);
                return ReplacementServer.reply(1, "设置成功");
            });
        }
        server.route("/api/remind", "modifyTime", request -> {
            JsonObject account = Accounts.byId(server, request.param("uid"));
            if (account == null) {
                return ReplacementServer.reply(0, "请先登录");
            }
            if (!TIMES.contains(request.param("time", ""))) {
                return ReplacementServer.reply(0, "提醒时间不正确");
            }
            account.addProperty("remind_time", request.param("time"));
            return ReplacementServer.reply(1, "设置成功");
        });
    }
}
