/*
 * Sends each account, card, password and payment request to the server and routes the answer back
 * into the SDK. Nearly every method follows the same path: HttpApiParam builds a parameter map,
 * HttpManage turns that map into a service and a request, and HttpManage.getObject runs the
 * request with a ResultCallImpl whose overrides pass the answer to the DataManager singleton or
 * cache a flag in UserCacheUtil. createPayOrder and queryMerge differ: they send a text/plain body
 * instead of a form map. getAccountInfo(resultCall) drives a fixed chain, isSetPayPassword then
 * queryId, and only then answers its caller. The forgotten-password reset needs sendResetPwdCode,
 * then verifyResetPwd with the returned uuid, then resetPayPassword, in that order.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBank;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultCard;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultIsSetPayPassword;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.model.ResultReceipt;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.model.ResultTrade;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultBarcodePay;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

/**
 * 包含各种请求的网络核心方法
 *
 * 可以从这里查看具体的请求参数和对应使用的工具类方法
 */

public class HttpCloseApi {

    /** 充值 */
    public static final int Bill_Type_Recharge=1;

    /** 提现 */
    public static final int Bill_Type_WithdrawCash=2;

    /** 支付-拍卖费 */
    public static final int Bill_Type_Auction=3;

    /** 支付-佣金 */
    public static final int Bill_Type_Commission=4;

    /**
     * 开通账户
     */
    protected void openAccount(String userPhone, String userName, String userId) {
        // The same map is handed both to getApiService and to the endpoint call, so one set of
        // parameters describes both the service and the request; every method below built on
        // getApiService follows this pattern.
        Map<String, String> map = HttpApiParam.openAccount(userPhone, userName, userId);


        // Only onNext is overridden here, so a failed open goes through the ResultCallImpl base
        // handling alone and DataManager.sendOpenAccount is never called for it.
        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {
                        // The whole BaseModel is forwarded, so DataManager's listeners read the
                        // response code and message themselves.
                        DataManager.getInstance().sendOpenAccount(bestModel);
                    }
                });

    }


    /**
     * 校验支付密码
     * @param payPasswor 支付密码
     */
    protected void checkPayPassword(String payPasswor) {
        Map<String, String> map = HttpApiParam.checkPayPassword(payPasswor);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // A match and a mismatch both arrive at DataManager.checkPayPassword, so
                        // whoever listens there must tell them apart by the response code.
                        DataManager.getInstance().checkPayPassword(baseModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // The error model is forwarded only when one exists; a failure that
                        // carries no model reaches DataManager not at all.
                        if (baseModel != null) {
                            DataManager.getInstance().checkPayPassword(baseModel);
                        }
                    }
                });

    }


    /**
     * 修改支付密码
     * @param oldPassword 旧密码
     * @param newPayPassword 新密码
     */
    protected void changePayPassword(String oldPassword ,String newPayPassword){
        Map<String, String> map = HttpApiParam.changePayPassWord(oldPassword,newPayPassword);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {
                        // Success goes to DataManager.changePayPassword; resetPayPassword further
                        // down reports into the same method, so a listener cannot tell a change
                        // from a reset by the method alone.
                        DataManager.getInstance().changePayPassword(bestModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Failure takes the same route as success, so the listener learns of a
                        // wrong old password through the response code of the model it receives.
                        DataManager.getInstance().changePayPassword(baseModel);
                    }
                });
    }



    /**
     * 交易明细
     * @param beginTime 开始日期
     * @param endTime 结束日期
     * @param pageNo 页码
     * @param pageSize 页大小
     * @param bizType 账户类型
     * @param account 账户
     */
    protected void getAccountDetail(String beginTime, String endTime, Long pageNo, Long pageSize, String bizType, String account) {
        // The map here is Map<String,Object> because pageNo and pageSize are Long, which is why
        // this call goes through getApiServiceParmsObject instead of getApiService.
        Map<String,Object> map = HttpApiParam.getAccountDetail(beginTime,  endTime,  pageNo,  pageSize,  bizType,  account);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiServiceParmsObject(map)
                        .getAccountDetail(map),
                        new ResultCallImpl<ResultFlows>() {
                    @Override
                    public void onNext(ResultFlows mModel) {

                        // When the answer has no flow list, updateFlowList is skipped entirely; an
                        // empty but non-null list is still forwarded. queryBanks, queryCards,
                        // queryBills and queryFundTrade apply the same rule to their lists.
                        if (mModel.getFlows() != null) {
                            DataManager.getInstance().updateFlowList(mModel.getFlows());
                        }
                    }
                });
    }


    /**
     * 查询绑定银行卡
     */
    protected void queryBanks(String card_num) {
        // Bank brands are read from getBrands() of the ResultBank answer; card_num is passed on to
        // HttpApiParam as the query key.
        Map<String, String> map = HttpApiParam.queryBanks(card_num);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .queryBanks(map),
                        new ResultCallImpl<ResultBank>() {
                    @Override
                    public void onNext(ResultBank bestModel) {
                        // Same null rule as the flow list: a missing brand list leaves
                        // DataManager.updateBankList uncalled.
                        if (bestModel.getBrands() != null) {
                            DataManager.getInstance().updateBankList(bestModel.getBrands());
                        }
                    }
                });
    }


    /**
     * 查询用户银行卡
     */
    protected void queryCards(String card_num) {
        // Returns the cards of the current user through the queryCards endpoint; the result type
        // is ResultCard, not ResultBank as in queryBanks.
        Map<String, String> map = HttpApiParam.queryCards(card_num);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .queryCards(map),
                        new ResultCallImpl<ResultCard>() {
                    @Override
                    public void onNext(ResultCard mModel) {
                        if (mModel.getCards() != null) {
                            DataManager.getInstance().updateCardList(mModel.getCards());
                        }
                    }
                });
    }


    /**
     * 绑定银行卡前发送验证码
     *
     * @param bindIdNo 要绑定的银行卡号
     * @param bindPhone 要绑定银行卡的手机号
     */
    protected void sendBindCode(String bindIdNo, String bindPhone, String cardId) {
        // Three-argument form of sendBindCode; its onError only calls the base class, whereas the
        // eight-argument overload below also sends a code-only ResultBindCard to DataManager on
        // failure.
        Map<String, String> map = HttpApiParam.sendBindCode(bindIdNo, bindPhone, cardId);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .sendBindCode(map),
                        new ResultCallImpl<ResultBindCard>() {
                    @Override
                    public void onNext(ResultBindCard bestModel) {
                        // The bind-card answer, including its response code, is handed to
                        // DataManager.sendBindCode unchanged.
                        DataManager.getInstance().sendBindCode(bestModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);

                    }
                });
    }


    /**
     * 校验绑定银行卡验证码
     *
     * @param smsCode 短信验证码
     */
    protected void checkBindCode(String smsCode, String cardId) {
        // Only smsCode and cardId are sent; the card must already have had a code sent for it by
        // sendBindCode.
        Map<String, String> map = HttpApiParam.checkBindCode(smsCode,cardId);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Success and failure both end in DataManager.checkBindCode, so the
                        // listener must read the response code to know whether the code was
                        // accepted.
                        DataManager.getInstance().checkBindCode(baseModel);

                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        DataManager.getInstance().checkBindCode(baseModel);

                    }
                });


    }

    /**
     * 绑定提现卡
      * @param isDefaultCard 是否设置默认卡
     */
    protected void bindWithdrawCard(String id,String isDefaultCard) {
        // This request reuses the service's sendBindCode endpoint and ResultBindCard type, but the
        // answer goes to DataManager.bindWithdrawCard, so listeners tell the two apart by which
        // DataManager method fires.
        Map<String, String> map = HttpApiParam.bindWithdrawCard(id,isDefaultCard);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .sendBindCode(map),
                        new ResultCallImpl<ResultBindCard>() {
                    @Override
                    public void onNext(ResultBindCard bestModel) {
                        DataManager.getInstance().bindWithdrawCard(bestModel);


                    }
                });
    }


    /**
     * 提现
     */
    protected void withdrawCash(String amount, String payPassword,String id) {
        // The request goes through the responseTradeCode endpoint and carries the pay password
        // alongside amount and card id.
        Map<String, String> map = HttpApiParam.withdrawCash(amount, payPassword,id);


        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .responseTradeCode(map),
                        new ResultCallImpl<ResultTradeCode>() {
                    @Override
                    public void onNext(ResultTradeCode mModel) {
                        DataManager.getInstance().withdrawCash(mModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Only the failure code "cash04" is passed on, wrapped in a new
                        // ResultTradeCode that carries nothing but that code; any other failure
                        // gets the base class handling alone and DataManager.withdrawCash is not
                        // called.
                        if (baseModel.responseCode.equals("cash04")){
                            ResultTradeCode tradeCode=new ResultTradeCode();
                            tradeCode.setResponseCode(baseModel.responseCode);
                            DataManager.getInstance().withdrawCash(tradeCode);
                        }

                    }
                });

    }


    /**
     * 查询详细账单
     * @param billType 账单类型
     * @param stTime 开始时间
     * @param edTime 结束时间
     * @param pageNo 页码
     * @param pageSize 页大小
     */
    protected void queryBills(String billType ,String stTime,String edTime,String pageNo,String pageSize){
        // All paging arguments are Strings here, unlike getAccountDetail, so the plain
        // getApiService path is used.
        Map<String, String> map = HttpApiParam.queryBills(billType,stTime,edTime,pageNo,pageSize);


        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .queryBills(map),
                        new ResultCallImpl<ResultBill>() {
                    @Override
                    public void onNext(ResultBill mModel) {
                        // A null bill list skips updateBillList; a non-null list, even an empty
                        // one, replaces what DataManager is given.
                        if (mModel.getBills() != null) {
                            DataManager.getInstance().updateBillList(mModel.getBills());
                        }
                    }
                });
    }


    /**
     * 支付保证金
     * @param id 银行卡id
     * @param tradeId 交易码
     * @param code 验证码
     * @param tradeMoney 金额
     */
    protected void payDeposit(String payType,String id,String tradeId,String code,String tradeMoney)
    {
        Map<String, String> map = HttpApiParam.payDeposit(payType,id,tradeId,code,tradeMoney);


        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .payDeposit(map),
                        new ResultCallImpl<ResultReceipt>() {
                    @Override
                    public void onNext(ResultReceipt mModel) {

                    }
                });
    }


    /**
     * 支付保证金
     *
     * @param payType 支付类型
     *        0 使用快捷支付
     *        1 使用银行卡支付
     */
    protected void payDeposit(String payType, String tradeMoney, String orderId, String cardNo, String expires, String cvn, String phone, String payPassword){
        // The payType codes are 0 for quick pay and 1 for bank card; card fields such as expires
        // and cvn are passed through to HttpApiParam as given.
        Map<String,String> map = HttpApiParam.payDeposit(payType, tradeMoney, orderId, cardNo, expires, cvn, phone, payPassword);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {

                    }
                });
    }


    /**
     * 退款保证金
     *
     * @param bizNo 收款方账号
     * @param tradeCode 交易码
     * @param tradeTime 交易时间
     * @param tradeMoney 退款金额
     */
    protected void refundDeposit(String bizNo, String tradeCode, String tradeTime, String tradeMoney) {
        Map<String,String>map = HttpApiParam.refundDeposit(bizNo, tradeCode, tradeTime, tradeMoney);
        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {

                    }
                });
    }


    /**
     * 支付余款
     *
     * @param payType 支付类型
     *        0 使用快捷支付
     *        1 使用银行卡支付
     */
    protected void payBalance(String payType, String orderId, String cardNo, String expires, String cvn, String phone, String payPassword) {
        Map<String,String> map = HttpApiParam.payBalance(payType, orderId, cardNo, expires, cvn, phone, payPassword);
        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {

                    }
                });
    }


    /**
     * 支付佣金
     *
     * @param payType 支付类型
     *        0 使用快捷支付
     *        1 使用银行卡支付
     */
    protected void payCommission(String payType, String orderId, String cardNo, String expires, String cvn, String phone, String payPassword) {
        Map<String,String> map = HttpApiParam.payCommission(payType, orderId, cardNo, expires, cvn, phone, payPassword);
        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {

                    }
                });
    }


    /**
     * 查询资金流动
     *
     * @param tradeType 交易类型
     *        1 充值
     *        2 提现
     *        3 支付拍卖费
     *        4 支付佣金
     * @param beginTime 开始交易时间
     * @param endTime 结束交易时间
     * @param pageNo 分页查询页码
     * @param pageSize 分页大小
     */
    protected void queryFundTrade(String tradeType, String beginTime, String endTime, String pageNo, String pageSize) {
        // tradeType takes the same values 1 to 4 as the Bill_Type constants at the top of the
        // class.
        Map<String,String> map = HttpApiParam.queryFundTrade(tradeType, beginTime, endTime, pageNo, pageSize);
        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .queryFundTrade(map),
                        new ResultCallImpl<ResultTrade>() {
                    @Override
                    public void onNext(ResultTrade mModel) {
                        // As with the other list queries, a null trade list never reaches
                        // DataManager.updateTradeList.
                        if (mModel.getTrades() != null) {
                            DataManager.getInstance().updateTradeList(mModel.getTrades());
                        }
                    }
                });
    }



    /**
     * 创建订单（拍卖支付）
     */
    protected void createPayOrder(String orderNumAuction,String accessToken) {

        // The auction order arrives as one ready string and is sent as a raw text/plain body, not
        // as a form map, so HttpApiParam is not involved.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), orderNumAuction);

        // The service is built from the caller's accessToken plus the partner token from
        // EvdeTraManager's builder, so this relies on that builder having been set up before the
        // call.
        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(accessToken,
                                EvdeTraManager.getInstance().getBuilder().getPartnerToken())
                        .createPayOrder(requestBody),
                        new ResultCallImpl<ResultOrder>() {
                    @Override
                    public void onNext(ResultOrder mModel) {
                        DataManager.getInstance().createPayOrder(mModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Failure code "cash24" only shows the toast; no failure of any code is
                        // passed to DataManager.createPayOrder.
                        if (baseModel.responseCode.equals("cash24")){
                            ToastUtil.show("活动已过期");

                        }

                    }
                });

    }





    /**
     * 创建订单（充值）
     */
    protected void createRechargeOrder(String recharge_fee) {
        // recharge_fee is passed to HttpApiParam as a String, untouched.
        Map<String, String> map = HttpApiParam.createRechargeOrder(recharge_fee);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .createRechargeOrder(map),
                        new ResultCallImpl<ResultOrder>() {
                    @Override
                    public void onNext(ResultOrder mModel) {
                        // The order answer goes to DataManager.createRechargeOrder; failures get
                        // only the base class handling.
                        DataManager.getInstance().createRechargeOrder(mModel);
                    }
                });
    }





    /**
     * 快捷支付
     *
     * @param purpose         支付目的 0：拍卖费用 ，1：充值
     * @param payOrderNo      拍卖/充值单号
     * @param amount          订单金额
     * @param expires         有效期
     * @param payOrSearchPass 支付密码 / 查询密码
     */
    protected void quickPay(String payOrSearchPass, int purpose, String payOrderNo, int expires, String amount) {
        // The argument order differs from the doc list: the password comes first and expires is an
        // int, and HttpApiParam.quickPay takes them in this same order.
        Map<String, String> map = HttpApiParam.quickPay(payOrSearchPass, purpose, payOrderNo, expires, amount);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .quickPay(map),
                        new ResultCallImpl<ResultQuickPay>() {
                    @Override
                    public void onNext(ResultQuickPay bestModel) {
                        DataManager.getInstance().quickPayOrder(bestModel);


                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Every failure, whatever its code, becomes a ResultQuickPay holding only
                        // the response code and travels through the same DataManager.quickPayOrder
                        // as a success, so the listener must check responseCode.
                        ResultQuickPay mQuickPay = new ResultQuickPay();
                        mQuickPay.setResponseCode(baseModel.responseCode);
                        DataManager.getInstance().quickPayOrder(mQuickPay);

                    }
                });
    }




    /**
     * 条码支付
     */
    protected void barcodePay(String payForTitle, int payOrSearchPass, String accessToken) {
        // barcodePay, weixinSDKPay and alipaySDKPay all build their map with
        // HttpApiParam.payOrder; they differ only in endpoint, result type and the DataManager
        // method that receives the answer.
        Map<String, String> map = HttpApiParam.payOrder(payForTitle, payOrSearchPass, accessToken);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .barcodePay(map),
                        new ResultCallImpl<ResultBarcodePay>() {
                    @Override
                    public void onNext(ResultBarcodePay bestModel) {
                        // Only success is forwarded; a failed barcode payment never reaches
                        // DataManager.barcodePayOrder.
                        DataManager.getInstance().barcodePayOrder(bestModel);


                    }
                });
    }



    /**
     * 微信SDK支付
     */
    protected void weixinSDKPay(String payForTitle, int payOrSearchPass, String accessToken) {
        // Same parameters as barcodePay; the answer is a ResultWeixin handed to
        // DataManager.weixinPayOrder.
        Map<String, String> map = HttpApiParam.payOrder(payForTitle, payOrSearchPass, accessToken);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .weixinSDKPay(map),
                        new ResultCallImpl<ResultWeixin>() {
                    @Override
                    public void onNext(ResultWeixin bestModel) {
                        DataManager.getInstance().weixinPayOrder(bestModel);
                    }
                });
    }



    /**
     * 支付宝SDK支付
     */
    protected void alipaySDKPay(String payForTitle, int payOrSearchPass, String accessToken) {
        // Same parameters as barcodePay; the answer is a ResultAlipay handed to
        // DataManager.alipayPayOrder.
        Map<String, String> map = HttpApiParam.payOrder(payForTitle, payOrSearchPass, accessToken);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .alipaySDKPay(map),
                        new ResultCallImpl<ResultAlipay>() {
                    @Override
                    public void onNext(ResultAlipay bestModel) {
                        DataManager.getInstance().alipayPayOrder(bestModel);
                    }
                });
    }



    /**
     * 支付服务费－－ 余额支付
     */
    protected void balancePay(int purpose, String payOrderNo, String accessToken) {
        // purpose and payOrderNo identify what is paid from the balance; the access token travels
        // inside the map, not as a service argument as in createPayOrder.
        Map<String, String> map = HttpApiParam.balancePay(purpose, payOrderNo, accessToken);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .balancePay(map),
                        new ResultCallImpl<ResultPayOrder>() {
                    @Override
                    public void onNext(ResultPayOrder mModel) {
                        DataManager.getInstance().balancePay(mModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Mirrors withdrawCash: only "cash04" is wrapped, here in a ResultPayOrder
                        // holding just the code, and sent to DataManager.balancePay.
                        if (baseModel.responseCode.equals("cash04")){
                            ResultPayOrder tradeCode=new ResultPayOrder();
                            tradeCode.setResponseCode(baseModel.responseCode);
                            DataManager.getInstance().balancePay(tradeCode);
                        }

                    }
                });
    }



    /**
     * 组合支付--查询组合支付结果
     */
    protected void queryMerge(String merchantNumber) {
        // This request is sent as JSON text, and the answer is read back as a raw String instead
        // of a typed model.
        Map<String, String> bodyParms = HttpApiParam.queryMerge(merchantNumber);

        //将参数数组转成json字符串
        Gson gson = new Gson();
        // Gson turns the parameter map into a flat JSON object, for example one key per parameter
        // with string values.
        String route = gson.toJson(bodyParms);

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), route);

        // getObjectForJson and getApiServiceForJson are the JSON variants of the usual pair; the
        // map is still passed to build the service even though the body is the JSON string.
        HttpManage.getInstance()
                .getObjectForJson(HttpManage.getInstance()
                        .getApiServiceForJson(bodyParms)
                        .queryMerge(requestBody),
                        new ResultCallImpl<String>() {
                    @Override
                    public void onNext(String mModel) {
                        // The raw JSON is stored first, so DataManager already holds it even if
                        // the parsing below throws.
                        DataManager.getInstance().setQueryMergeJson(mModel);

                        Gson gson = new Gson();
                        // The anonymous TypeToken over a non-generic class resolves to
                        // RealResultPayOrder itself; the parsed object then goes to
                        // DataManager.queryMerge.
                        RealResultPayOrder mResultPayOrder = gson.fromJson(mModel, new TypeToken<RealResultPayOrder>() {
                        }.getType());
                        DataManager.getInstance().queryMerge(mResultPayOrder);

                    }
                });
    }


    /**
     * 校验快捷验证码
     * @param authCode 验证码
     * @param orderNo 订单号
     */
    protected void checkQulcklyCode(String authCode,String orderNo){
        // authCode is checked against the quick-pay order orderNo.
        Map<String,String>map=HttpApiParam.checkQulcklyCode(authCode,orderNo);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {
                        // Only success reaches DataManager.checkQulcklyCode.
                        DataManager.getInstance().checkQulcklyCode(bestModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // "channel121" is shown to the user as a wrong code; no failure, of this
                        // or any other code, is passed to DataManager.
                        if (baseModel.responseCode.equals("channel121")){
                            ToastUtil.show("验证码错误");
                        }

                    }
                });

    }


    /**
     * 查找所有料仓
     * @param admissionDay 入场日期
     */
    protected void queryKabin(String admissionDay){
        // The endpoint method is named querKabin and so is the DataManager method; admissionDay is
        // the only parameter.
        Map<String, String> map = HttpApiParam.queryKabin(admissionDay);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .querKabin(map),
                        new ResultCallImpl<KabinResult>() {
                    @Override
                    public void onNext(KabinResult bestModel) {
                        DataManager.getInstance().querKabin(bestModel);



                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Every failure becomes a KabinResult carrying only the response code,
                        // sent to the same querKabin as a success.
                        KabinResult mResult=new KabinResult();
                        mResult.setResponseCode(baseModel.responseCode);
                        DataManager.getInstance().querKabin(mResult);
                    }
                });

    }




    /**
     * 绑定银行卡前发送验证码
     * @param bindIdNo 要绑定的银行卡号
     * @param bindPhone 要绑定银行卡的手机号
     * @param expires 银行信用卡所需参数 信用卡有效期,格式MM/YY
     * @param cvn 银行信用卡所需参数 银行信用卡必填，储蓄卡不用填，cvv2为3位数字，以信用卡背面的3位数字（签名条或签名框上）
     * @param idno  银行信用卡所需参数 银行信用卡必填，储蓄卡不用填，身份证号
     * @param name  银行信用卡所需参数 银行信用卡必填，储蓄卡不用填，用户真实姓名,不能包含空格
     * @param brandCode 银行信用卡所需参数 银行信用卡必填，储蓄卡不用填，银行简称

     */
    protected void sendBindCode(String bindIdNo, String bindPhone, String cardId,String expires,String cvn,String idno,String name,String brandCode) {
        // Eight-argument form for credit cards; the extra fields are passed to the matching
        // HttpApiParam.sendBindCode overload.
        Map<String, String> map = HttpApiParam.sendBindCode(bindIdNo, bindPhone, cardId,expires,cvn,idno,name,brandCode);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .sendBindCode(map),
                        new ResultCallImpl<ResultBindCard>() {
                    @Override
                    public void onNext(ResultBindCard bestModel) {
                        DataManager.getInstance().sendBindCode(bestModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // The server's own message is shown when a model is present.
                        if (baseModel!=null){
                            ToastUtil.show(baseModel.responseMsg);
                        }

                        // After the toast, every failure also becomes a ResultBindCard holding
                        // only the response code, sent to DataManager.sendBindCode like a success.
                        ResultBindCard mResult=new ResultBindCard();
                        mResult.setResponseCode(baseModel.responseCode);
                        DataManager.getInstance().sendBindCode(mResult);

                    }
                });
    }




    /**
     * 企业用户实名认证
     * @param name 名字
     * @param code 统一社会信用代码
     */
    protected void idCertification(String name,String code){
        // name and code go to HttpApiParam.idCertification; the answer is a ResultIdCertification.
        Map<String, String> map = HttpApiParam.idCertification(name,code);

        // This uses the getObject overload with two boolean flags, here false, false, as do
        // isSetPayPassword and queryId; queryIdCertification passes true, false and
        // getAccountInfo(resultCall) passes false, true.
        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .idCertification(map),
                        false, false,
                        new ResultCallImpl<ResultIdCertification>() {
                    @Override
                    public void onNext(ResultIdCertification bestModel) {
                        DataManager.getInstance().idCertification(bestModel);
                    }
                });


    }



    /**
     * 查询是否设置支付密码
     */
    protected void isSetPayPassword(){
        // Passing null runs the same request and the queryId step with no final hook.
        isSetPayPassword(null);
    }

    /**
     * As isSetPayPassword(), then runs next once the chain (with queryId) has answered.
     */
    protected void isSetPayPassword(final Runnable next){
        // The map takes no arguments; HttpApiParam supplies what the request needs.
        Map<String, String> map = HttpApiParam.isSetPayPassword( );

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .isSetPayPassword(map),
                        false, false,
                        new ResultCallImpl<ResultIsSetPayPassword>() {
                    @Override
                    public void onNext(ResultIsSetPayPassword bestModel) {
                        // The flag is cached before queryId is started, so by the time next runs
                        // both flags have been written.
                        UserCacheUtil.setIsSetPayPassword(bestModel.isSetPayPassword());
                        // next is handed on rather than run here, so it fires only after queryId
                        // has finished.
                        queryId(next);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // On failure queryId is skipped and next runs directly, so a waiting
                        // caller is still released even though neither flag has been refreshed.
                        if (next != null) {
                            next.run();
                        }
                    }

                });



    }









    /****************   账户上只需调用一次的方法  begin *************************/


    /**
     * 查询开空接口
     */
    public void getAccountInfo() {
        // No-argument form: always starts the flag chain and stores the account, but reports to no
        // caller and leaves the SDK start state untouched.
        Map<String, String> map = HttpApiParam.getAccountInfo();

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .getAccountInfo(map),
                        new ResultCallImpl<ResultAccount>() {
                    @Override
                    public void onNext(ResultAccount mAccount) {
                        // isSetPayPassword only issues its request here, so setResultAccount on
                        // the next line runs before either flag answer has arrived.
                        isSetPayPassword();

                        DataManager.getInstance().setResultAccount(mAccount);


                    }
                });
    }





    /**
     * 创建支付密码
     * @param payPassword 支付密码
     */
    public void createPayPassword(String payPassword) {
        // The new password is sent once; the answer, success only, goes to
        // DataManager.createPayPassword.
        Map<String, String> map = HttpApiParam.createPayPassword(payPassword);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .createPayPassword(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel mModel) {
                        DataManager.getInstance().createPayPassword(mModel);
                    }
                });
    }



    /**
     * 查询用户是否实名认证
     */
    public void queryIdCertification() {
        // Same endpoint as queryId, but this form also forwards the answer to DataManager.
        Map<String, String> map = HttpApiParam.queryIdCertification();

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .queryIdCertification(map),
                        true, false,
                        new ResultCallImpl<ResultQueryId>() {
                    @Override
                    public void onNext(ResultQueryId mQueryId) {
                        // Only "000" sets the flag to true; no answer in this method ever sets it
                        // back to false, unlike queryId.
                        if (mQueryId.responseCode.equals("000")){
                            UserCacheUtil.setIsIdCertification(true);
                        }
                        // Every successful answer is forwarded, certified or not.
                        DataManager.getInstance().queryIdCertification(mQueryId);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);

                    }
                });

    }

    /**
     * Fire-and-forget form of queryId with no follow-up.
     */
    public void queryId() {
        queryId(null);
    }

    /**
     * As queryId(), then runs next when the answer (or its failure) is in.
     */
    public void queryId(final Runnable next) {
        // Uses the same parameters and endpoint as queryIdCertification, but only updates the
        // cached flag.
        Map<String, String> map = HttpApiParam.queryIdCertification();

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .queryIdCertification(map),
                        false, false,
                        new ResultCallImpl<ResultQueryId>() {
                    // This only caches the certification flag ("000" = certified; a member
                    // without a record is answered with an error code) and passes nothing to
                    // DataManager.
                    @Override
                    public void onNext(ResultQueryId mQueryId) {
                        // Written as "000".equals so that a null response code simply gives false.
                        UserCacheUtil.setIsIdCertification("000".equals(mQueryId.responseCode));

                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Any failure caches "not certified".
                        UserCacheUtil.setIsIdCertification(false);
                    }

                    @Override
                    public void onCompleted() {
                        // next runs from onCompleted, after onNext has written the flag, so the
                        // chain sees the fresh value.
                        super.onCompleted();
                        if (next != null) {
                            next.run();
                        }
                    }
                });

    }








    /**
     * 查询开空接口
     */
    public void getAccountInfo(final ResultCallImpl<ResultAccount> resultCall) {
        // SDK start form: sets the start state, stores the account and, when a callback is given,
        // runs the flag chain before answering it.
        Map<String, String> map = HttpApiParam.getAccountInfo();

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .getAccountInfo(map),
                        false, true,
                        new ResultCallImpl<ResultAccount>() {
                    @Override
                    public void onNext(final ResultAccount mAccount) {
                        // The start state becomes StartSuccess before the account is stored and
                        // before the flag chain begins.
                        DataManager.getInstance().setStartSdk(SdkState.StartSuccess);
                        DataManager.getInstance().setResultAccount(mAccount);
                        // With a null resultCall the flag chain is not started at all, unlike the
                        // no-argument getAccountInfo, which always starts it.
                        if (resultCall != null) {
                            // The caller hears of the start once the chain isSetPayPassword, then
                            // queryId, has cached both flags, so the entry points that read them
                            // (startChangePassWord, startWithdraw) see this member's state.
                            isSetPayPassword(new Runnable() {
                                @Override
                                public void run() {
                                    // mAccount is final so the Runnable can deliver this same
                                    // account once the chain completes.
                                    resultCall.onNext(mAccount);
                                    resultCall.onCompleted();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Any failure marks the start as Fail.
                        DataManager.getInstance().setStartSdk(SdkState.Fail);

                        // The caller gets onError followed by onCompleted, with no flag chain in
                        // between.
                        if (resultCall != null) {
                            resultCall.onError(baseModel);
                            resultCall.onCompleted();
                        }
                    }

                    // onStart lets the base class act first and only then forwards to the
                    // caller's callback. The caller's onCompleted is sent right after its onNext,
                    // once the flag chain above has answered, or right after its onError.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onStart() {
                        // onStart is the only step passed to the caller immediately; onNext is
                        // delayed until the chain ends.
                        super.onStart();
                        if (resultCall != null) {
                            resultCall.onStart();
                        }
                    }
                });
    }



    /**
     * Sends an SMS code to the phone before the pay password is set; the reply's uuid is used
     * for the check (event 31)
     */
    public void setPayPassword(String mobile) {
        // The mobile number is the only parameter; the answer is a ResultSetPsw.
        Map<String, String> map = HttpApiParam.setPayPassword(mobile);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .setPayPassword(map),
                        new ResultCallImpl<ResultSetPsw>() {
                    @Override
                    public void onNext(ResultSetPsw result) {
                        // The answer, with its uuid, goes to DataManager.setPayPassword; failures
                        // stop at the base class.
                        DataManager.getInstance().setPayPassword(result);
                    }
                });
    }

    /**
     * Checks the SMS code received before setting the pay password (event 33)
     */
    public void verifyPayPwd4SMS(String verifyCode, String uuid) {
        // verifyCode and uuid must belong together, the uuid coming from the setPayPassword
        // answer.
        Map<String, String> map = HttpApiParam.verifyPayPwd4SMS(verifyCode, uuid);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .verifyPayPwd4SMS(map),
                        new ResultCallImpl<ResultPayPwd4SMS>() {
                    @Override
                    public void onNext(ResultPayPwd4SMS result) {
                        // Only success is forwarded to DataManager.verifyPayPwd4SMS.
                        DataManager.getInstance().verifyPayPwd4SMS(result);
                    }
                });
    }

    /**
     * Sends an SMS code to the member's own mobile before a forgotten pay password is reset; the
     * reply is setPayPassword's, whose uuid names the code (event 31)
     */
    protected void sendResetPwdCode() {
        // The map takes no arguments; the request goes through the setPayPassword endpoint.
        Map<String, String> map = HttpApiParam.sendResetPwdCode();

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .setPayPassword(map),
                        new ResultCallImpl<ResultSetPsw>() {
                    @Override
                    public void onNext(ResultSetPsw result) {
                        DataManager.getInstance().setPayPassword(result);
                    }
                });
    }

    /**
     * Checks that code with the member's ID number and the number of one of its bound cards
     * (event 33); a wrong code ("channel121") is shown as such
     */
    protected void verifyResetPwd(String uuid, String verifyCode, String certNumber, String cardNum) {
        // uuid is the one delivered through DataManager.setPayPassword after sendResetPwdCode; the
        // reply comes through the verifyPayPwd4SMS endpoint.
        Map<String, String> map = HttpApiParam.verifyResetPwd(uuid, verifyCode, certNumber, cardNum);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .verifyPayPwd4SMS(map),
                        new ResultCallImpl<ResultPayPwd4SMS>() {
                    @Override
                    public void onNext(ResultPayPwd4SMS result) {
                        // Success is reported through the same DataManager.verifyPayPwd4SMS as the
                        // set-password check.
                        DataManager.getInstance().verifyPayPwd4SMS(result);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // Only the toast is shown for "channel121"; DataManager hears of no
                        // failure here.
                        if (baseModel.responseCode.equals("channel121")){
                            ToastUtil.show("验证码错误");
                        }
                    }
                });
    }

    /**
     * Sets the new pay password of a member who passed verifyResetPwd; success and failure are
     * answered as a change of the password (event 18)
     */
    protected void resetPayPassword(String newPayPassword) {
        // newPayPassword is the only parameter; it goes through requestBaseModel like
        // changePayPassword.
        Map<String, String> map = HttpApiParam.resetPayPassword(newPayPassword);

        HttpManage.getInstance()
                .getObject(HttpManage.getInstance()
                        .getApiService(map)
                        .requestBaseModel(map),
                        new ResultCallImpl<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bestModel) {
                        // Success and failure of the reset both go to
                        // DataManager.changePayPassword, so the listener reads the response code
                        // to tell them apart.
                        DataManager.getInstance().changePayPassword(bestModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        DataManager.getInstance().changePayPassword(baseModel);
                    }
                });
    }

    /**************   账户上只需调用一次的方法  end! *************************/




}
