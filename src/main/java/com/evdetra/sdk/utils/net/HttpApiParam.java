/*
 * Builds the request parameter maps for the wallet service calls. Each static method returns a new
 * HashMap whose "service" entry names the remote operation. Most methods also add "requestTime"
 * and the current member id, which is read from the EvdeTraManager builder. Passwords, card
 * numbers and certificate numbers pass through SecurityUtil.encrypt before they are stored; other
 * values are stored as given. The deposit, balance and commission payments put a second map,
 * turned into a JSON string by Gson, under the single "params" key. As HttpOpenApi shows, the same
 * map is both signed by HttpManage and passed to the matching IApiService call.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.security.SecurityUtil;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static builders with no fields. Each call allocates a new map, so a caller may add or
 * change entries without affecting any later request.
 */
class HttpApiParam {
    protected static Map<String, String> getAccountInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "queryAccount");
        // requestTime is the current time in milliseconds since the epoch, turned into its decimal
        // text by concatenating it onto an empty string. The clock is read when the map is built,
        // so a map kept for a while before sending carries that earlier time.
        map.put("requestTime", "" + new Date().getTime());
        // The member id is read from the EvdeTraManager builder on every call and is not cached
        // here, so a change in the builder shows up in the next map that is built.
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());

        return map;
    }

    protected static Map<String, String> checkAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "");
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());

        return map;
    }

    protected static Map<String, String> changePayPassWord(String oldpwd, String newpwd) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "changePayPassword");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The old and new passwords are each encrypted separately, so neither value is stored in
        // the map as typed.
        map.put("oldPayPassword", SecurityUtil.getInstance().encrypt(oldpwd));
        map.put("newPayPassword", SecurityUtil.getInstance().encrypt(newpwd));

        return map;
    }

    /**
     * 获取账户资金列表
     *
     * @param accountId
     * @param type
     * @param beginTime
     * @param endTime
     * @param pageSize
     * @param pageNum
     */
    protected static Map<String, Object> getAccountDetail(String accountId, String type, long beginTime, long endTime, String pageSize, String pageNum) {
        // Values are Object rather than String so that beginTime and endTime stay longs, which
        // Gson writes as JSON numbers instead of quoted text. Among the HttpManage overloads, only
        // getApiServiceParmsObject accepts a map of this type. No memberId entry is added here,
        // although HttpManage still sends the member id in the partner header.
        Map<String, Object> map = new HashMap<>();
        map.put("service", "queryFlow");
        map.put("requestTime", "" + new Date().getTime());
        // accountId and type are optional filters. A value that fails StringUtils.isNotNullString
        // leaves its key out entirely. The two times and the paging values are stored as given,
        // even when they are null.
        if (StringUtils.isNotNullString(accountId)) {
            map.put("accountId", accountId);
        }
        if (StringUtils.isNotNullString(type)) {
            map.put("type", type);
        }
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);

        return map;
    }

    /**
     * 开通
     *
     * @param name
     * @param code
     * @param payPwd
     * @return
     */
    protected static Map<String, String> openAccount(String name, String code, String payPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "openAccount");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // certType is the literal "1" in every builder in this class that sets it: here, in
        // idCertification and in the longer sendBindCode.
        map.put("certType", "1");
        map.put("certName", name);
        // certName is stored as given, while the certificate number and the pay password are
        // encrypted.
        map.put("certNumber", SecurityUtil.getInstance().encrypt(code));
        map.put("payPassword", SecurityUtil.getInstance().encrypt(payPwd));

        return map;
    }

    protected static Map<String, String> checkPayPassword(String payPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "checkPayPassword");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("payPassword", SecurityUtil.getInstance().encrypt(payPwd));
        return map;
    }

    /**
     * @param categoryCode
     */
    protected static Map<String, String> queryBanks(String categoryCode) {
        Map<String, String> map = new HashMap<>();
        // The service is "queryBrands" and categoryCode is sent under the key "toolCode", so the
        // method and parameter names do not match what is sent.
        map.put("service", "queryBrands");
        map.put("requestTime", "" + new Date().getTime());
        map.put("toolCode", categoryCode);

        return map;
    }

    /**
     * 获取银行卡
     *
     * @param cardType
     */
    protected static Map<String, String> queryCards(String cardType) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "queryCards");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // When cardType fails the check, the map holds only the service, the time and the member
        // id, with no "toolCode" key at all.
        if (StringUtils.isNotNullString(cardType)) {
            map.put("toolCode", cardType);
        }

        return map;
    }

    /**
     * 发送绑卡验证码
     *
     * @param brandId
     */
    protected static Map<String, String> sendBindCode(String brandId, String cardNum, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "sendBindCode");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("brandId", brandId);
        // Only the card number is encrypted; brandId and mobile are stored as given. The longer
        // sendBindCode overload below can also add certificate and bank fields.
        map.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));
        map.put("mobile", mobile);

        return map;
    }

    /**
     * 确认绑卡
     *
     * @param cardnum
     * @param code
     * @return
     */
    protected static Map<String, String> checkBindCode(String cardnum, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "checkBindCode");
        map.put("requestTime", "" + new Date().getTime());
        // This map carries no memberId. The card value goes under "cardId" without encryption, and
        // the SMS code goes under "verifyCode".
        map.put("cardId", cardnum);
        map.put("verifyCode", code);

        return map;
    }

    /**
     * 充值-发送短信
     *
     * @param cardNum
     * @param amount
     * @return
     */
    protected static Map<String, String> sendRechargeCode(String cardNum, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "sendRechargeCode");
        map.put("requestTime", "" + new Date().getTime());
        // amount is stored as the caller's string and is never parsed, so its number format is
        // whatever the caller supplies.
        map.put("cardId", cardNum);
        map.put("amount", amount);

        return map;

    }

    /**
     * 确认充值
     *
     * @param tradeId
     * @param msgcode
     * @param paypwd
     * @return
     */
    protected static Map<String, String> checkRechargeCode(String tradeId, String msgcode, String paypwd) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "checkRechargeCode");
        map.put("requestTime", "" + new Date().getTime());
        map.put("tradeId", tradeId);
        map.put("verifyCode", msgcode);
        // Only the pay password is encrypted here; tradeId and the SMS code are stored as given.
        map.put("payPassword", SecurityUtil.getInstance().encrypt(paypwd));

        return map;
    }

    /**
     * 绑定提现银行卡
     *
     * @param brandId
     * @param cardNum
     * @return
     */
    protected static Map<String, String> bindWithdrawCard(String brandId, String cardNum) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "bindWithdrawCard");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("brandId", brandId);
        // Sends the same key set as the shorter sendBindCode, minus the mobile entry.
        map.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));
        return map;
    }

    /**
     * 提现
     *
     * @param brandId
     * @param amount
     * @param payPwd
     * @return
     */
    protected static Map<String, String> withdrawCash(String brandId, String amount, String payPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "withdraw");
        map.put("requestTime", "" + new Date().getTime());
        // The brandId argument is stored under "cardId", so a caller must pass the card id here
        // whatever the parameter name suggests.
        map.put("cardId", brandId);
        map.put("amount", amount);
        map.put("payPassword", SecurityUtil.getInstance().encrypt(payPwd));

        return map;
    }

    /**
     * 交易记录
     *
     * @param categoryCode
     * @param beginTime
     * @param endTime
     * @param pageSize
     * @param pageNum
     * @return
     */
    protected static Map<String, String> queryBills(String categoryCode, String beginTime, String endTime, String pageSize, String pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "queryBills");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // categoryCode is stored under "type". All five caller values are stored even when they
        // are null, and here the time bounds are strings rather than the longs used by
        // getAccountDetail.
        map.put("type", categoryCode);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);

        return map;
    }

    /**
     * 支付定金
     *
     * @return
     */
    protected static Map<String, String> payDeposit(String traceNO,
                                                    String payPassword, String amount, String describe, String receiptId) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "donateDeposit");
        map.put("requestTime", "" + new Date().getTime());
        // The top level holds only service, requestTime, traceNO and params. For example, an inner
        // map {amount: "10"} becomes the text {"amount":"10"}, stored as one string value. When
        // the outer map is serialized, that text appears as an escaped JSON string, not as a
        // nested object.
        map.put("traceNO", traceNO);
        Map<String, String> params = new HashMap<>();
        // Here the payer is the current member id, placed inside the inner map rather than at the
        // top level.
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        params.put("amount", amount);
        params.put("describe", describe);
        params.put("receiptId", receiptId);
        map.put("params", new Gson().toJson(params));
        return map;
    }


    /**
     * 支付定金
     *
     * @return
     */
    protected static Map<String, String> payDeposit(String traceNO, String payer, String payPassword,
                                                    String receiptIds, String unfreezes, String payees, String payeeAmounts, String describe) {
        Map<String, String> map = new HashMap<>();
        // Unlike the overload above, which uses the "donateDeposit" service, this one uses
        // "payDeposit" and takes the payer from the caller. receiptIds, payees and payeeAmounts
        // are each a single string, so any list encoding is up to the caller. The unfreezes
        // argument is sent as "unfreezeAmounts".
        map.put("service", "payDeposit");
        map.put("requestTime", "" + new Date().getTime());
        map.put("traceNO", traceNO);
        Map<String, String> params = new HashMap<>();
        params.put("payer", payer);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        params.put("receiptIds", receiptIds);
        params.put("unfreezeAmounts", unfreezes);
        params.put("payees", payees);
        params.put("payeeAmounts", payeeAmounts);
        params.put("describe", describe);
        map.put("params", new Gson().toJson(params));
        return map;
    }

    /**
     * 退款定金
     *
     * @return
     */
    protected static Map<String, String> refundDeposit(String traceNO, String receiptIds, String amounts, String describe) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "refundDeposit");
        map.put("requestTime", "" + new Date().getTime());
        map.put("traceNO", traceNO);
        // The inner map holds only the three caller values; no payer, member id or password is
        // added for a refund.
        Map<String, String> params = new HashMap<>();
        params.put("receiptIds", receiptIds);
        params.put("amounts", amounts);
        params.put("describe", describe);
        map.put("params", new Gson().toJson(params));
        return map;
    }

    /**
     * 支付到余额
     *
     * @return
     */
    protected static Map<String, String> payBalance(String traceNO, String payer, String payPassword,
                                                    String payAmount, String payees, String payeeAmounts, String describe) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "payBalance");
        map.put("requestTime", "" + new Date().getTime());
        map.put("traceNO", traceNO);
        // payCommission below builds the same keys as this method; only the service name differs.
        Map<String, String> params = new HashMap<>();
        params.put("payer", payer);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        params.put("payAmount", payAmount);
        params.put("payees", payees);
        params.put("payeeAmounts", payeeAmounts);
        params.put("describe", describe);
        map.put("params", new Gson().toJson(params));
        return map;
    }

    /**
     * 代发佣金到余额
     *
     * @return
     */
    protected static Map<String, String> payCommission(String traceNO, String payer, String payPassword,
                                                       String payAmount, String payees, String payeeAmounts, String describe) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "payCommission");
        map.put("requestTime", "" + new Date().getTime());
        map.put("traceNO", traceNO);
        Map<String, String> params = new HashMap<>();
        params.put("payer", payer);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        params.put("payAmount", payAmount);
        params.put("payees", payees);
        params.put("payeeAmounts", payeeAmounts);
        params.put("describe", describe);
        map.put("params", new Gson().toJson(params));
        return map;
    }

    /**
     * 查询交易信息
     *
     * @return
     */
    protected static Map<String, String> queryFundTrade(String traceNO, String beginTime, String endTime, String pageSize, String pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "queryFundTrade");
        map.put("requestTime", "" + new Date().getTime());
        map.put("traceNO", traceNO);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);

        return map;
    }

    /**
     * 创建充值订单
     *
     * @return
     */
    protected static Map<String, String> createRechargeOrder(String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "recharge");
        map.put("requestTime", "" + new Date().getTime());
        map.put("amount", amount);
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // terminalType is always the literal "SDK" for a recharge order.
        map.put("terminalType", "SDK");

        return map;
    }

    /**
     * 余额支付
     *
     * @return
     */
    protected static Map<String, String> balancePay(int orderId, String paypwd, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "balancePay");
        map.put("requestTime", "" + new Date().getTime());
        // The member id goes under "payerId" rather than "memberId". The int orderId becomes its
        // decimal text, so 42 is sent as "42".
        map.put("payerId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("orderId", "" + orderId);
        map.put("payAmount", amount);
        map.put("payPassword", SecurityUtil.getInstance().encrypt(paypwd));

        return map;
    }

    /**
     * @param url     服务名
     * @param orderId
     * @param amount
     * @return
     */
    protected static Map<String, String> quickPay(String url, int orderId, String amount, int cardid, String paypwd) {
        Map<String, String> map = new HashMap<>();
        // The service name comes from the url argument instead of a literal, so one builder serves
        // whichever quick-pay service the caller names. cardid becomes decimal text, and no member
        // id is added.
        map.put("service", url);
        map.put("requestTime", "" + new Date().getTime());
        map.put("orderId", "" + orderId);
        map.put("cardId", "" + cardid);
        map.put("payAmount", amount);
        map.put("payPassword", SecurityUtil.getInstance().encrypt(paypwd));
        return map;
    }

    /**
     * 支付订单支付接口
     *
     * @return
     */
    protected static Map<String, String> payOrder(String url, int orderId, String amount) {
        Map<String, String> map = new HashMap<>();
        // Like quickPay, the service name comes from the caller, but there is no card or password.
        map.put("service", url);
        map.put("requestTime", "" + new Date().getTime());
        map.put("orderId", "" + orderId);
        map.put("payAmount", amount);

        return map;
    }

    /**
     * 查询支付单
     *
     * @return
     */
    protected static Map<String, String> queryPayment(String paymentId) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "queryPayment");
        map.put("requestTime", "" + new Date().getTime());
        map.put("paymentId", paymentId);

        return map;
    }

    /**
     * 查询合并支付单
     *
     * @return
     */
    protected static Map<String, String> queryMerge(String mergeid) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "queryMerge");
        map.put("requestTime", "" + new Date().getTime());
        map.put("mergeId", mergeid);

        return map;
    }

    /**
     * 快捷支付校验验证码
     *
     * @return
     */
    protected static Map<String, String> checkQulcklyCode(String paymentId, String verify) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "checkQuicklyCode");
        map.put("requestTime", "" + new Date().getTime());
        map.put("paymentId", paymentId);
        map.put("verifyCode", verify);

        return map;
    }

    /**
     * 银行卡查看卡bin
     *
     * @return
     */
    protected static Map<String, String> queryKabin(String cardNum) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "searchKabin");
        map.put("requestTime", "" + new Date().getTime());
        // Only the encrypted card number is sent, under the service "searchKabin".
        map.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));

        return map;
    }

    /**
     * 发送绑卡验证码
     *
     * @param brandId
     */
    protected static Map<String, String> sendBindCode(String cardNum, String cerName, String brandId, String certNum, String mobile, String bankCode, String categoryCode, String toolCode) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "sendBindCode");
        map.put("requestTime", "" + new Date().getTime());
        // The service, time, member id, brand, encrypted card number and mobile are always
        // present. The certificate fields depend on the checks below.
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("brandId", brandId);
        map.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));
        // certName and certType are added together, and only when cerName passes
        // StringUtils.isNotNullString.
        if (StringUtils.isNotNullString(cerName)) {
            map.put("certName", cerName);
            map.put("certType", "1");
        }

        // bankCode, categoryCode and toolCode depend on certNum, not on their own values. With an
        // empty certNum they are dropped even if the caller supplied them. With a non-empty
        // certNum they are stored even if they are null. For example, cerName "A" with certNum ""
        // yields certName and certType but no certNumber or bank entries.
        if (StringUtils.isNotNullString(certNum)) {
            map.put("certNumber", SecurityUtil.getInstance().encrypt(certNum));
            map.put("bankCode", bankCode);
            map.put("categoryCode", categoryCode);
            map.put("toolCode", toolCode);
        }

        map.put("mobile", mobile);

        return map;
    }

    /**
     * 实名认证
     *
     * @param certname
     * @param certnumber
     * @return
     */
    protected static Map<String, String> idCertification(String certname, String certnumber) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "idCertification");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("certType", "1");
        map.put("certName", certname);
        // certname is stored as given; only the certificate number is encrypted.
        map.put("certNumber", SecurityUtil.getInstance().encrypt(certnumber));

        return map;
    }

    protected static Map<String, String> isSetPayPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "isSetPayPassword");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return map;
    }

    protected static Map<String, String> createPayPassword(String newpassword) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "createPayPassword");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("payPassword", SecurityUtil.getInstance().encrypt(newpassword));
        return map;
    }

    protected static Map<String, String> queryIdCertification() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "queryIdCertification");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return map;
    }

    protected static Map<String, String> setPayPassword(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "setPayPassword");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("mobile", mobile);
        return map;
    }

    protected static Map<String, String> verifyPayPwd4SMS(String verifyCode, String uuid) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "verifyPayPwd4SMS");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The arguments arrive as (verifyCode, uuid), the reverse of verifyResetPwd's (uuid,
        // verifyCode), so a caller must check the order.
        map.put("uuid", uuid);
        map.put("verifyCode", verifyCode);
        return map;
    }

    protected static Map<String, String> sendResetPwdCode() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "sendResetPwdCode");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return map;
    }

    protected static Map<String, String> verifyResetPwd(String uuid, String verifyCode, String certNumber, String cardNum) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "verifyResetPwd");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        map.put("uuid", uuid);
        map.put("verifyCode", verifyCode);
        // Both identity values are encrypted, while uuid and the SMS code are stored as given.
        map.put("certNumber", SecurityUtil.getInstance().encrypt(certNumber));
        map.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));
        return map;
    }

    protected static Map<String, String> resetPayPassword(String newPayPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "resetPayPassword");
        map.put("requestTime", "" + new Date().getTime());
        map.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // Unlike changePayPassWord, no old password is sent; only the encrypted new one is.
        map.put("newPayPassword", SecurityUtil.getInstance().encrypt(newPayPassword));
        return map;
    }
}
