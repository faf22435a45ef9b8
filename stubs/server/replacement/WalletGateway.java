/*
 * Every request goes through one synchronized handler. It parses the JSON body and sends a body
 * with no service to the pay-order path. For any other body it checks the member's signature, then
 * dispatches on the service name to a static method. The handlers share one JSON object in the
 * server's data: a member is created on the first request of an existing user, and cards, orders
 * and payments all take ids from the one rising next_id counter. Each reply is an ordered map of
 * responseCode and responseMsg, where "000" means success. Some calls must come in order:
 * sendBindCode then checkBindCode, quickPay then checkQuicklyCode, and sendResetCode, then
 * verifyReset, then resetPayPassword.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static replacement.ReplacementServer.find;
import static replacement.ReplacementServer.slice;
import static replacement.ReplacementServer.str;

/**
 * The wallet gateway the wallet SDK (com.evdetra.sdk) talks to: one endpoint, POST
 * /acquirer/interact, whose JSON body names the operation in "service" (the host's signed pay
 * order has none), over data.json "evdetra_gateway": members (by memberId "M" + the app's user id)
 * with their accounts, pay password, real-name record, bound cards and account flows, the banks
 * (brands) and card BINs it knows, and the orders and payments made here.
 * <p>
 * Every request carries the headers partner (the memberId; the partner token for a pay order),
 * sign and version. A member's request is signed md5Hex(body + signatureKey) and its passwords,
 * card and ID numbers are AES-encrypted with md5(cipherKey), with the keys /api/pay getWorkingKey
 * hands out (Accounts); a pay order is signed by the app's server with its merchant key
 * (OrdersPayWallet.createOrder). A bad signature answers "gateway01"/"gateway02".
 * <p>
 * This is a billing stand-in: a pay request is checked and accepted, but no order is ever paid
 * (queryMerge answers "pay02" 支付未完成), a recharge is an order that stays unpaid, and a
 * withdrawal is accepted as pending ("111") without moving money. Binding a card, and resetting a
 * forgotten pay password, send their SMS code to the server's SMS outbox (Accounts' "sms_outbox").
 */
class WalletGateway {

    static final String PATH = "/acquirer/interact";
    /** The key the app's server signs pay orders with (OrdersPayWallet.createOrder). */
    static final String MERCHANT_KEY = "classclockroom";
    static final String AGREEMENT_URL = "file:///android_asset/rules.html";
    private static final Random RANDOM = new Random();

    static void register(ReplacementServer server) {
        JsonObject data = data(server);
        for (String key : new String[]{"members", "orders", "payments", "pending_codes"}) {
            if (!data.has(key)) {
                data.add(key, new JsonArray());
            }
        }
        if (!data.has("next_id")) {
            data.addProperty("next_id", 9001);
        }
        server.route(PATH, null, request -> interact(server, request));
    }

    static JsonObject data(ReplacementServer server) {
        if (!server.data.has("evdetra_gateway")) {
            server.data.add("evdetra_gateway", new JsonObject());
        }
        return server.data.getAsJsonObject("evdetra_gateway");
    }

    static synchronized Object interact(ReplacementServer server, ReplacementServer.Request request) throws Exception {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("param01", "请求格式错误");
        }
        String partner = request.headers.get("partner");
        String sign = request.headers.get("sign");
        if (!body.has("service")) {
            return createPayOrder(server, request.body, body, partner, sign);
        }
        JsonObject member = member(server, partner);
        if (member == null || sign == null || !sign.equals(md5(request.body + "sign-" + userId(partner)))) {
            return fail("gateway01", "签名验证失败");
        }
        String service = str(body, "service");
        switch (service) {
            case "queryAccount":
                return queryAccount(member);
            case "isSetPayPassword": {
                Map<String, Object> reply = ok("查询成功");
                reply.put("isSetPayPassword", !str(member, "payPassword").isEmpty());
                return reply;
            }
            case "queryIdCertification":
                return queryIdCertification(member);
            case "idCertification":
                return idCertification(member, str(body, "certName"), decrypt(partner, str(body, "certNumber")));
            case "openAccount":
                return openAccount(member, body, partner);
            case "createPayPassword":
                return createPayPassword(member, decrypt(partner, str(body, "payPassword")));
            case "checkPayPassword":
                return passwordOk(member, decrypt(partner, str(body, "payPassword"))) ? ok("支付密码正确") : wrongPassword();
            case "changePayPassword":
                return changePayPassword(member, decrypt(partner, str(body, "oldPayPassword")),
                        decrypt(partner, str(body, "newPayPassword")));
            case "queryFlow":
                return queryFlow(member, body);
            case "queryBrands":
                return queryBrands(server, str(body, "toolCode"));
            case "queryCards":
                return queryCards(server, member, str(body, "toolCode"));
            case "searchKabin":
                return searchKabin(server, decrypt(partner, str(body, "cardNum")));
            case "sendBindCode":
            case "bindWithdrawCard":
                return sendBindCode(server, member, body, partner);
            case "checkBindCode":
                return checkBindCode(server, member, str(body, "cardId"), str(body, "verifyCode"));
            case "withdraw":
                return withdraw(member, str(body, "cardId"), str(body, "amount"), decrypt(partner, str(body, "payPassword")));
            case "recharge":
                return recharge(server, member, str(body, "amount"));
            case "balancePay":
                return balancePay(server, member, body, decrypt(partner, str(body, "payPassword")));
            case "quickPay":
                return quickPay(server, member, body, decrypt(partner, str(body, "payPassword")));
            case "checkQuicklyCode":
                return checkQuicklyCode(server, member, str(body, "paymentId"), str(body, "verifyCode"));
            case "weixinSDKPay":
            case "alipaySDKPay":
            case "weixinBarcodePay":
            case "alipayBarcodePay":
                return thirdPartyPay(server, member, service, body);
            case "queryMerge":
                return queryMerge(server, member, str(body, "mergeId"));
            case "setPayPassword":
                return sendPasswordCode(server, member, str(body, "mobile"));
            case "verifyPayPwd4SMS":
                return verifyPasswordCode(server, member, str(body, "uuid"), str(body, "verifyCode"));
            case "sendResetPwdCode":
                return sendResetCode(server, member);
            case "verifyResetPwd":
                return verifyReset(server, member, str(body, "uuid"), str(body, "verifyCode"),
                        decrypt(partner, str(body, "certNumber")), decrypt(partner, str(body, "cardNum")));
            case "resetPayPassword":
                return resetPayPassword(server, member, decrypt(partner, str(body, "newPayPassword")));
            default:
                return fail("service01", "不支持的服务");
        }
    }

    // ---- members, accounts, passwords, real name ----

    /** The app's user id of a memberId "M<id>", or null. */
    static String userId(String memberId) {
        return memberId != null && memberId.startsWith("M") ? memberId.substring(1) : null;
    }

    /** The member of an existing user; one without a wallet yet gets an empty one. */
    static JsonObject member(ReplacementServer server, String memberId) {
        String uid = userId(memberId);
        if (uid == null || Accounts.byId(server, uid) == null) {
            return null;
        }
        JsonArray members = data(server).getAsJsonArray("members");
        JsonObject member = find(members, "memberId", memberId);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("memberId", memberId);
            member.addProperty("payPassword", "");
            member.addProperty("certName", "");
            member.addProperty("certNumber", "");
            JsonArray accounts = new JsonArray();
            accounts.add(account(Integer.parseInt(uid) * 100 + 1, 1));
            accounts.add(account(Integer.parseInt(uid) * 100 + 2, 2));
            member.add("accounts", accounts);
            member.add("cards", new JsonArray());
            member.add("flows", new JsonArray());
            members.add(member);
        }
        return member;
    }

    private static JsonObject account(int id, int type) {
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("type", type);
        account.addProperty("balance", "0.00");
        return account;
    }

    static Object queryAccount(JsonObject member) {
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (JsonElement element : member.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", account.get("id").getAsInt());
            row.put("type", account.get("type").getAsInt());
            row.put("balance", money(str(account, "balance")));
            accounts.add(row);
        }
        Map<String, Object> reply = ok("查询成功");
        reply.put("accounts", accounts);
        return reply;
    }

    /** The available balance (account type 1). */
    static BigDecimal available(JsonObject member) {
        for (JsonElement element : member.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("type").getAsInt() == 1) {
                return money(str(element.getAsJsonObject(), "balance"));
            }
        }
        return BigDecimal.ZERO.setScale(2);
    }

    static boolean certified(JsonObject member) {
        return !str(member, "certNumber").isEmpty();
    }

    static Object queryIdCertification(JsonObject member) {
        if (!certified(member)) {
            return fail("cert01", "未实名认证");
        }
        Map<String, Object> reply = ok("已实名认证");
        reply.put("certName", str(member, "certName"));
        return reply;
    }

    /** A name and a valid 18-digit resident ID (GB 11643 check digit) certify the member once. */
    static Object idCertification(JsonObject member, String certName, String certNumber) {
        Map<String, Object> reply = ok("");
        boolean valid = !certName.trim().isEmpty() && validId(certNumber);
        if (valid && certified(member) && !certNumber.equals(str(member, "certNumber"))) {
            valid = false;
        }
        if (valid) {
            member.addProperty("certName", certName.trim());
            member.addProperty("certNumber", certNumber);
        }
        reply.put("responseMsg", valid ? "实名认证成功" : "身份信息不一致");
        reply.put("isIdCertification", valid);
        return reply;
    }

    static boolean validId(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    static Object openAccount(JsonObject member, JsonObject body, String partner) {
        Map<String, Object> certification = (Map<String, Object>) idCertification(member, str(body, "certName"),
                decrypt(partner, str(body, "certNumber")));
        if (!Boolean.TRUE.equals(certification.get("isIdCertification"))) {
            return fail("cert02", "身份信息不一致");
        }
        String password = decrypt(partner, str(body, "payPassword"));
        if (str(member, "payPassword").isEmpty() && password != null && password.matches("\\d{6}")) {
            member.addProperty("payPassword", password);
        }
        return ok("开户成功");
    }

    static boolean passwordOk(JsonObject member, String password) {
        return password != null && !str(member, "payPassword").isEmpty() && password.equals(str(member, "payPassword"));
    }

    static Map<String, Object> wrongPassword() {
        return fail("cash04", "支付密码错误");
    }

    static Object createPayPassword(JsonObject member, String password) {
        if (!str(member, "payPassword").isEmpty()) {
            return fail("cash20", "支付密码已设置");
        }
        if (password == null || !password.matches("\\d{6}")) {
            return fail("cash21", "支付密码须为6位数字");
        }
        member.addProperty("payPassword", password);
        return ok("支付密码设置成功");
    }

    static Object changePayPassword(JsonObject member, String oldPassword, String newPassword) {
        if (!passwordOk(member, oldPassword)) {
            return wrongPassword();
        }
        if (newPassword == null || !newPassword.matches("\\d{6}")) {
            return fail("cash21", "支付密码须为6位数字");
        }
        member.addProperty("payPassword", newPassword);
        return ok("支付密码修改成功");
    }

    /** A code to the member's own mobile before setting a pay password; the uuid checks it. */
    static Object sendPasswordCode(ReplacementServer server, JsonObject member, String mobile) {
        JsonObject user = Accounts.byId(server, userId(str(member, "memberId")));
        if (!mobile.equals(str(user, "mobile"))) {
            return fail("sms01", "手机号与账户不一致");
        }
        String uuid = UUID.randomUUID().toString();
        pendingCode(server, uuid, sendCode(server, mobile));
        Map<String, Object> reply = ok("验证码已发送");
        reply.put("uuid", uuid);
        return reply;
    }

    static Object verifyPasswordCode(ReplacementServer server, JsonObject member, String uuid, String code) {
        JsonObject pending = find(data(server).getAsJsonArray("pending_codes"), "key", uuid);
        Map<String, Object> reply = ok("");
        reply.put("passVerify", pending != null && str(pending, "code").equals(code));
        return reply;
    }

    // ---- a forgotten pay password: a code to the member's mobile, then the code, the certified
    // ID number and a bound card's number, then the new password ----

    static Object sendResetCode(ReplacementServer server, JsonObject member) {
        if (str(member, "payPassword").isEmpty()) {
            return fail("cash22", "支付密码未设置");
        }
        String mobile = str(Accounts.byId(server, userId(str(member, "memberId"))), "mobile");
        String uuid = UUID.randomUUID().toString();
        pendingCode(server, uuid, sendCode(server, mobile)).addProperty("resetOf", str(member, "memberId"));
        Map<String, Object> reply = ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        reply.put("uuid", uuid);
        return reply;
    }

    static Object verifyReset(ReplacementServer server, JsonObject member, String uuid, String code,
                              String certNumber, String cardNum) {
        JsonObject pending = find(data(server).getAsJsonArray("pending_codes"), "key", uuid);
        if (pending == null || !str(member, "memberId").equals(str(pending, "resetOf")) || !str(pending, "code").equals(code)) {
            return fail("channel121", "验证码错误");
        }
        if (!certified(member) || !str(member, "certNumber").equalsIgnoreCase(certNumber)) {
            return fail("cert02", "身份信息不一致");
        }
        boolean bound = false;
        for (JsonElement element : member.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            bound |= "bound".equals(str(card, "status")) && str(card, "cardNum").equals(cardNum);
        }
        if (!bound) {
            return fail("card07", "银行卡信息不一致");
        }
        pending.addProperty("verified", true);
        Map<String, Object> reply = ok("身份验证成功");
        reply.put("passVerify", true);
        return reply;
    }

    /** The new password of a member verified by verifyReset; the verification is used up. */
    static Object resetPayPassword(ReplacementServer server, JsonObject member, String password) {
        JsonArray pendings = data(server).getAsJsonArray("pending_codes");
        JsonObject verified = null;
        for (JsonElement element : pendings) {
            JsonObject pending = element.getAsJsonObject();
            if (str(member, "memberId").equals(str(pending, "resetOf")) && "true".equals(str(pending, "verified"))) {
                verified = pending;
            }
        }
        if (verified == null) {
            return fail("cert03", "请先验证身份");
        }
        if (password == null || !password.matches("\\d{6}")) {
            return fail("cash21", "支付密码须为6位数字");
        }
        pendings.remove(verified);
        member.addProperty("payPassword", password);
        return ok("支付密码重置成功");
    }

    // ---- flows ----

    /** The member's flows of the last days, newest first: income ("1", amount > 0) or expense ("2"). */
    static Object queryFlow(JsonObject member, JsonObject body) {
        String accountId = str(body, "accountId");
        String type = str(body, "type");
        long begin = body.has("beginTime") ? body.get("beginTime").getAsLong() : 0;
        long end = body.has("endTime") ? body.get("endTime").getAsLong() : Long.MAX_VALUE;
        int pageSize = intOf(str(body, "pageSize"), 20);
        int pageNum = Math.max(1, intOf(str(body, "pageNum"), 1));
        if (!accountId.isEmpty() && find(member.getAsJsonArray("accounts"), "id", accountId) == null) {
            return fail("account01", "账户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement element : member.getAsJsonArray("flows")) {
            JsonObject flow = element.getAsJsonObject();
            long time = now - flow.get("daysAgo").getAsLong() * 86400000L;
            BigDecimal amount = money(str(flow, "amount"));
            if ((!accountId.isEmpty() && !accountId.equals(str(flow, "accountId"))) || time < begin || time > end
                    || ("1".equals(type) && amount.signum() <= 0) || ("2".equals(type) && amount.signum() >= 0)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("time", time);
            row.put("amount", amount);
            row.put("describe", str(flow, "describe"));
            row.put("balance", money(str(flow, "balance")));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        Map<String, Object> reply = ok("查询成功");
        reply.put("flows", slice(rows, pageNum, pageSize));
        return reply;
    }

    // ---- banks and cards ----

    static Object queryBrands(ReplacementServer server, String toolCode) {
        List<JsonObject> brands = new ArrayList<>();
        for (JsonElement element : data(server).getAsJsonArray("brands")) {
            if (toolCode.isEmpty() || toolCode.equals(str(element.getAsJsonObject(), "toolCode"))) {
                brands.add(element.getAsJsonObject());
            }
        }
        Map<String, Object> reply = ok("查询成功");
        reply.put("brands", brands);
        return reply;
    }

    /** The BIN entry of a card number (its longest matching prefix), or null. */
    static JsonObject bin(ReplacementServer server, String cardNum) {
        JsonObject best = null;
        if (cardNum == null || !cardNum.matches("\\d{16,19}")) {
            return null;
        }
        for (JsonElement element : data(server).getAsJsonArray("bins")) {
            String prefix = str(element.getAsJsonObject(), "prefix");
            if (cardNum.startsWith(prefix) && (best == null || prefix.length() > str(best, "prefix").length())) {
                best = element.getAsJsonObject();
            }
        }
        return best;
    }

    static Object searchKabin(ReplacementServer server, String cardNum) {
        JsonObject bin = bin(server, cardNum);
        if (bin == null) {
            return fail("kabin01", "无法识别该银行卡");
        }
        Map<String, Object> reply = ok("查询成功");
        reply.put("cardType", str(bin, "cardType"));
        reply.put("bankName", str(bin, "bankName"));
        return reply;
    }

    /** A bound card as the SDK reads it: the number masked, one brand per use (quick pay, withdrawal). */
    static Map<String, Object> cardView(ReplacementServer server, JsonObject card) {
        String number = str(card, "cardNum");
        List<JsonObject> brands = new ArrayList<>();
        for (JsonElement tool : card.getAsJsonArray("toolCodes")) {
            for (JsonElement element : data(server).getAsJsonArray("brands")) {
                JsonObject brand = element.getAsJsonObject();
                if (tool.getAsString().equals(str(brand, "toolCode")) && str(card, "bankCode").equals(str(brand, "bankCode"))) {
                    brands.add(brand);
                }
            }
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", card.get("id").getAsInt());
        view.put("bankCode", str(card, "bankCode"));
        view.put("bankName", str(card, "bankName"));
        view.put("cardNum", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
        view.put("categoryCode", str(card, "categoryCode"));
        view.put("toolCode", card.getAsJsonArray("toolCodes").get(0).getAsString());
        view.put("onceLimit", brands.isEmpty() ? null : brands.get(0).get("onceLimit"));
        view.put("enable", true);
        view.put("supportWithdraw", hasTool(card, "withdraw2card"));
        view.put("brands", brands);
        return view;
    }

    static boolean hasTool(JsonObject card, String toolCode) {
        for (JsonElement tool : card.getAsJsonArray("toolCodes")) {
            if (tool.getAsString().equals(toolCode)) {
                return true;
            }
        }
        return false;
    }

    /** The member's bound cards (those whose SMS code was confirmed), for one use or all. */
    static List<Map<String, Object>> cards(ReplacementServer server, JsonObject member, String toolCode) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (JsonElement element : member.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            if ("bound".equals(str(card, "status")) && (toolCode.isEmpty() || hasTool(card, toolCode))) {
                cards.add(cardView(server, card));
            }
        }
        return cards;
    }

    static Object queryCards(ReplacementServer server, JsonObject member, String toolCode) {
        Map<String, Object> reply = ok("查询成功");
        reply.put("cards", cards(server, member, toolCode));
        return reply;
    }

    /**
     * Binding a card: the bank (brand) must be the card's issuer, the holder the member's real-name
     * record (when given), the mobile 11 digits. With a tool code the card is a quick-pay card (a debit
     * one also takes withdrawals), without one a withdrawal card. The code goes to the mobile.
     */
    static Object sendBindCode(ReplacementServer server, JsonObject member, JsonObject body, String partner) {
        String cardNum = decrypt(partner, str(body, "cardNum"));
        JsonObject brand = find(data(server).getAsJsonArray("brands"), "id", str(body, "brandId"));
        JsonObject bin = bin(server, cardNum);
        String mobile = str(body, "mobile");
        if (brand == null) {
            return fail("card03", "请选择银行");
        }
        if (bin == null || !str(bin, "bankCode").equals(str(brand, "bankCode"))) {
            return fail("channel118", "卡号和发卡行不匹配");
        }
        if (!mobile.matches("1\\d{10}")) {
            return fail("cash18", "信息不完全");
        }
        if (body.has("certName") && certified(member) && !str(body, "certName").equals(str(member, "certName"))
                || body.has("certNumber") && certified(member)
                && !str(member, "certNumber").equalsIgnoreCase(decrypt(partner, str(body, "certNumber")))) {
            return fail("cert02", "持卡人信息与实名信息不一致");
        }
        JsonArray cards = member.getAsJsonArray("cards");
        for (JsonElement element : cards) {
            JsonObject card = element.getAsJsonObject();
            if (cardNum.equals(str(card, "cardNum")) && "bound".equals(str(card, "status"))) {
                return fail("card01", "该卡已绑定");
            }
        }
        String toolCode = str(body, "toolCode");
        JsonArray tools = new JsonArray();
        if (!toolCode.isEmpty()) {
            tools.add(toolCode);
        }
        if ("debit".equals(str(bin, "cardType")) && !"withdraw2card".equals(toolCode)) {
            tools.add("withdraw2card");
        }
        if (tools.size() == 0) {
            return fail("card04", "暂不支持信用卡提现");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", nextId(server));
        card.addProperty("bankCode", str(bin, "bankCode"));
        card.addProperty("bankName", str(bin, "bankName"));
        card.addProperty("cardNum", cardNum);
        card.addProperty("categoryCode", str(bin, "cardType"));
        card.addProperty("mobile", mobile);
        card.add("toolCodes", tools);
        card.addProperty("status", "pending");
        card.addProperty("code", sendCode(server, mobile));
        cards.add(card);
        Map<String, Object> reply = ok("验证码已发送");
        reply.put("cardId", card.get("id").getAsInt());
        return reply;
    }

    static Object checkBindCode(ReplacementServer server, JsonObject member, String cardId, String code) {
        JsonObject card = find(member.getAsJsonArray("cards"), "id", cardId);
        if (card == null || !"pending".equals(str(card, "status"))) {
            return fail("card02", "绑卡申请不存在");
        }
        if (!str(card, "code").equals(code)) {
            return fail("channel121", "验证码错误");
        }
        card.addProperty("status", "bound");
        return ok("绑卡成功");
    }

    /** A withdrawal is checked and accepted as pending ("111"); no money moves. */
    static Object withdraw(JsonObject member, String cardId, String amount, String password) {
        JsonObject card = find(member.getAsJsonArray("cards"), "id", cardId);
        if (!passwordOk(member, password)) {
            return wrongPassword();
        }
        if (card == null || !"bound".equals(str(card, "status")) || !hasTool(card, "withdraw2card")) {
            return fail("card05", "该卡不支持提现");
        }
        BigDecimal value = amountOf(amount);
        if (value == null || value.signum() <= 0) {
            return fail("cash18", "信息不完全");
        }
        if (value.compareTo(available(member)) > 0) {
            return fail("cash05", "账户余额不足");
        }
        return fail("111", "提现申请已受理，处理中");
    }

    // ---- orders and payments (never paid) ----

    static int nextId(ReplacementServer server) {
        JsonObject data = data(server);
        int id = data.get("next_id").getAsInt();
        data.addProperty("next_id", id + 1);
        return id;
    }

    /**
     * The cashier for an order: the amount, the member's balance, the tools (an order also WeChat and
     * Alipay, a recharge cards only) and the quick-pay cards.
     */
    static Map<String, Object> cashier(ReplacementServer server, JsonObject member, JsonObject order) {
        Map<String, Object> reply = ok("下单成功");
        reply.put("orderId", order.get("orderId").getAsInt());
        reply.put("orderStatusValue", "0");
        reply.put("orderStatusName", "待支付");
        reply.put("orderAmount", money(str(order, "amount")));
        reply.put("orderDescribe", str(order, "subject"));
        reply.put("protocolTitle", "《快捷支付服务协议》");
        reply.put("protocolUrl", AGREEMENT_URL);
        reply.put("payerBalance", available(member));
        List<Map<String, String>> tools = new ArrayList<>();
        for (String code : "pay".equals(str(order, "kind")) ? new String[]{"balancePay", "weixinSDKPay", "alipaySDKPay", "quickPay"} : new String[]{"quickPay"}) {
            Map<String, String> tool = new LinkedHashMap<>();
            tool.put("code", code);
            tools.add(tool);
        }
        reply.put("tools", tools);
        reply.put("cards", cards(server, member, "quickPay"));
        return reply;
    }

    /**
     * The app's server's pay order (its body signed with the merchant key, the partner token of the
     * member in the body). One unpaid order per trade: asking again shows the same order.
     */
    static Object createPayOrder(ReplacementServer server, String text, JsonObject body, String partner, String sign) throws Exception {
        String memberId = str(body, "memberId");
        JsonObject member = member(server, memberId);
        if (member == null || partner == null || !partner.equals("token-" + userId(memberId))
                || sign == null || !sign.equals(md5(text + MERCHANT_KEY))) {
            return fail("gateway02", "订单签名验证失败");
        }
        BigDecimal amount = amountOf(str(body, "amount"));
        if (amount == null || amount.signum() <= 0 || str(body, "tradeId").isEmpty()) {
            return fail("cash18", "信息不完全");
        }
        JsonArray orders = data(server).getAsJsonArray("orders");
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (str(body, "tradeId").equals(str(order, "tradeId")) && memberId.equals(str(order, "memberId"))) {
                return cashier(server, member, order);
            }
        }
        return cashier(server, member, newOrder(server, "pay", memberId, str(body, "tradeId"), amount, str(body, "subject")));
    }

    static JsonObject newOrder(ReplacementServer server, String kind, String memberId, String tradeId, BigDecimal amount, String subject) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", nextId(server));
        order.addProperty("kind", kind);
        order.addProperty("memberId", memberId);
        order.addProperty("tradeId", tradeId);
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("subject", subject);
        order.addProperty("status", "unpaid");
        data(server).getAsJsonArray("orders").add(order);
        return order;
    }

    /** A recharge is an order of its own (paid by card), which stays unpaid here. */
    static Object recharge(ReplacementServer server, JsonObject member, String amount) {
        BigDecimal value = amountOf(amount);
        if (value == null || value.signum() <= 0) {
            return fail("cash18", "信息不完全");
        }
        return cashier(server, member, newOrder(server, "recharge", str(member, "memberId"), "", value, "余额充值"));
    }

    /** The member's unpaid order the request names, with the amount it states; else why not. */
    static Object payable(ReplacementServer server, JsonObject member, JsonObject body) {
        JsonObject order = find(data(server).getAsJsonArray("orders"), "orderId", str(body, "orderId"));
        if (order == null || !str(member, "memberId").equals(str(order, "memberId"))) {
            return fail("order01", "订单不存在");
        }
        BigDecimal amount = amountOf(str(body, "payAmount"));
        if (amount == null || amount.compareTo(money(str(order, "amount"))) != 0) {
            return fail("order02", "支付金额与订单不符");
        }
        return order;
    }

    static JsonObject payment(ReplacementServer server, JsonObject order, String tool) {
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", nextId(server));
        payment.addProperty("orderId", order.get("orderId").getAsInt());
        payment.addProperty("tool", tool);
        payment.addProperty("status", "accepted");
        data(server).getAsJsonArray("payments").add(payment);
        return payment;
    }

    static Object balancePay(ReplacementServer server, JsonObject member, JsonObject body, String password) {
        Object order = payable(server, member, body);
        if (!(order instanceof JsonObject)) {
            return order;
        }
        if (!"pay".equals(str((JsonObject) order, "kind"))) {
            return fail("order03", "充值不能使用余额支付");
        }
        if (!passwordOk(member, password)) {
            return wrongPassword();
        }
        if (money(str((JsonObject) order, "amount")).compareTo(available(member)) > 0) {
            return fail("cash05", "账户余额不足");
        }
        Map<String, Object> reply = ok("支付请求已受理");
        reply.put("paymentId", payment(server, (JsonObject) order, "balancePay").get("paymentId").getAsInt());
        return reply;
    }

    /** A card payment: the pay password, then an SMS code to the card's mobile ("111"). */
    static Object quickPay(ReplacementServer server, JsonObject member, JsonObject body, String password) {
        Object order = payable(server, member, body);
        if (!(order instanceof JsonObject)) {
            return order;
        }
        JsonObject card = find(member.getAsJsonArray("cards"), "id", str(body, "cardId"));
        if (card == null || !"bound".equals(str(card, "status")) || !hasTool(card, "quickPay")) {
            return fail("card06", "该卡不支持快捷支付");
        }
        if (!passwordOk(member, password)) {
            return wrongPassword();
        }
        JsonObject payment = payment(server, (JsonObject) order, "quickPay");
        payment.addProperty("status", "sms");
        payment.addProperty("code", sendCode(server, str(card, "mobile")));
        Map<String, Object> reply = fail("111", "验证码已发送");
        reply.put("paymentId", payment.get("paymentId").getAsInt());
        reply.put("interactId", payment.get("paymentId").getAsInt());
        reply.put("mobile", str(card, "mobile"));
        return reply;
    }

    static Object checkQuicklyCode(ReplacementServer server, JsonObject member, String paymentId, String code) {
        JsonObject payment = find(data(server).getAsJsonArray("payments"), "paymentId", paymentId);
        JsonObject order = payment == null ? null
                : find(data(server).getAsJsonArray("orders"), "orderId", str(payment, "orderId"));
        if (order == null || !str(member, "memberId").equals(str(order, "memberId")) || !"sms".equals(str(payment, "status"))) {
            return fail("order04", "支付请求不存在");
        }
        if (!str(payment, "code").equals(code)) {
            return fail("channel121", "验证码错误");
        }
        payment.addProperty("status", "accepted");
        return ok("支付请求已受理");
    }

    /** WeChat and Alipay requests are accepted with their (stand-in) pay parameters. */
    static Object thirdPartyPay(ReplacementServer server, JsonObject member, String service, JsonObject body) throws Exception {
        Object order = payable(server, member, body);
        if (!(order instanceof JsonObject)) {
            return order;
        }
        JsonObject payment = payment(server, (JsonObject) order, service);
        Map<String, Object> reply = ok("支付请求已受理");
        reply.put("paymentId", payment.get("paymentId").getAsInt());
        if ("alipaySDKPay".equals(service)) {
            reply.put("urlParam", "out_trade_no=\"" + str(payment, "paymentId") + "\"&total_fee=\"" + str((JsonObject) order, "amount") + "\"");
        } else if ("weixinSDKPay".equals(service)) {
            reply.put("appid", "wallet-gateway");
            reply.put("partnerid", "wallet-gateway");
            reply.put("prepayid", str(payment, "paymentId"));
            reply.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.put("pkg", "Sign=WXPay");
            reply.put("sign", md5(str(payment, "paymentId")));
        }
        return reply;
    }

    /** The merged order's state: never paid here. */
    static Object queryMerge(ReplacementServer server, JsonObject member, String mergeId) {
        JsonObject order = find(data(server).getAsJsonArray("orders"), "orderId", mergeId);
        if (order == null || !str(member, "memberId").equals(str(order, "memberId"))) {
            return fail("order01", "订单不存在");
        }
        Map<String, Object> reply = fail("pay02", "支付未完成");
        reply.put("mergeId", order.get("orderId").getAsInt());
        reply.put("orderStatus", str(order, "status"));
        reply.put("succAmount", BigDecimal.ZERO.setScale(2));
        return reply;
    }

    // ---- SMS codes ----

    /** A 6-digit code to the server's SMS outbox (read with ReplacementServer.lastSmsCode). */
    static String sendCode(ReplacementServer server, String mobile) {
        return Accounts.sms(server, mobile, "wallet", String.format("%06d", RANDOM.nextInt(1000000)));
    }

    static JsonObject pendingCode(ReplacementServer server, String key, String code) {
        JsonObject pending = new JsonObject();
        pending.addProperty("key", key);
        pending.addProperty("code", code);
        data(server).getAsJsonArray("pending_codes").add(pending);
        return pending;
    }

    // ---- helpers ----

    static Map<String, Object> ok(String msg) {
        return fail("000", msg);
    }

    static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("responseCode", code);
        reply.put("responseMsg", msg);
        return reply;
    }

    static int intOf(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static BigDecimal money(String text) {
        BigDecimal value = amountOf(text);
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP);
    }

    /** A money amount (at most two decimals), or null. */
    static BigDecimal amountOf(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.scale() > 2 ? null : value;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A field the SDK encrypted with the member's cipher key; null when it does not decrypt. */
    static String decrypt(String memberId, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(("cipher-" + userId(memberId)).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
