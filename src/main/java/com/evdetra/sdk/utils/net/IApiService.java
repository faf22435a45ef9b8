package com.evdetra.sdk.utils.net;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBank;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultCard;
import com.evdetra.sdk.model.ResultCreate;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultIsSetPayPassword;
import com.evdetra.sdk.model.ResultOrder;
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
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

/**
 * 接口存放地
 */

interface IApiService {

    /**
     * 获取交易明细
     *
     * @param requestMap
     * @return Call<ResultFlows>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultFlows> getAccountDetail(@Body Map<String, Object> requestMap);

    /**
     * @param requestMap
     * @return Call<KabinResult>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<KabinResult> querKabin(@Body Map<String, String> requestMap);

    /**
     * 查询账户交易信息
     *
     * @param requestMap
     * @return Call<ResultTrade>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultTrade> queryFundTrade(@Body Map<String, String> requestMap);

    /**
     * 创建账户
     *
     * @param requestMap
     * @return Call<ResultCreate>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultCreate> createMember(@Body Map<String, String> requestMap);

    /**
     * 查询ID认证
     *
     * @param requestMap
     * @return Call<ResultQueryId>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultQueryId> queryIdCertification(@Body Map<String, String> requestMap);

    /**
     * Bill
     *
     * @param requestMap
     * @return Call<ResultBill>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBill> queryBills(@Body Map<String, String> requestMap);

    /**
     * 创建付款订单
     *
     * @param body
     * @return Call<ResultOrder>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultOrder> createPayOrder(@Body RequestBody body);

    /**
     * 查询已绑卡，银行卡
     *
     * @param requestMap
     * @return Call<ResultCard>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultCard> queryCards(@Body Map<String, String> requestMap);

    /**
     * bank
     *
     * @param requestMap
     * @return Call<ResultBank>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBank> queryBanks(@Body Map<String, String> requestMap);

    /**
     * 创建令牌，读取到订单信息
     *
     * @param requestMap
     * @return Call<ResultPayOrder>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultPayOrder> payOrder(@Body Map<String, String> requestMap);

    /**
     * 创建充值orderid
     *
     * @param requestMap
     * @return Call<ResultOrder>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultOrder> createRechargeOrder(@Body Map<String, String> requestMap);

    /**
     * 支付宝预下单接口
     *
     * @param requestMap
     * @return Call<ResultAlipay>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultAlipay> alipaySDKPay(@Body Map<String, String> requestMap);

    /**
     * 微信预下单接口
     *
     * @param requestMap
     * @return Call<ResultWeixin>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultWeixin> weixinSDKPay(@Body Map<String, String> requestMap);

    /**
     * 一键快速支付接口 (银行卡快捷支付接口)
     *
     * @param requestMap
     * @return Call<ResultQuickPay>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultQuickPay> quickPay(@Body Map<String, String> requestMap);

    /**
     * 银行卡发送手机验证码
     *
     * @param requestMap
     * @return Call<ResultBindCard>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBindCard> sendBindCode(@Body Map<String, String> requestMap);

    /**
     * 绑卡支付接口
     *
     * @param requestMap
     * @return Call<ResultPayOrder>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultPayOrder> balancePay(@Body Map<String, String> requestMap);

    /**
     * 查询充值、支付订单状态
     *
     * @param requestMap
     * @return Call<RealResultPayOrder>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<RealResultPayOrder> queryPayment(@Body Map<String, String> requestMap);

    /**
     * 查询充值、快捷、支付接口状态
     *
     * @return Call<String>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<String> queryMerge(@Body RequestBody body);

    /**
     * 获取验证码
     *
     * @param requestMap
     * @return Call<ResultTradeCode>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultTradeCode> responseTradeCode(@Body Map<String, String> requestMap);

    /**
     * 绑卡支付接口
     *
     * @param requestMap
     * @return Call<ResultReceipt>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultReceipt> payDeposit(@Body Map<String, String> requestMap);

    /**
     * 创建支付密码接口
     *
     * @param requestMap
     * @return Call<BaseModel>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<BaseModel> createPayPassword(@Body Map<String, String> requestMap);

    /**
     * 查询用户是否设置了支付密码
     *
     * @param requestMap
     * @return Call<ResultIsSetPayPassword>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultIsSetPayPassword> isSetPayPassword(@Body Map<String, String> requestMap);

    /**
     * 二维码|条形码支付
     *
     * @param requestMap
     * @return Call<ResultBarcodePay>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBarcodePay> barcodePay(@Body Map<String, String> requestMap);

    /**
     * SDK基础接口
     *
     * @param requestMap
     * @return Call<BaseModel>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<BaseModel> requestBaseModel(@Body Map<String, String> requestMap);

    /**
     * 用户账户实名认证接口
     *
     * @param requestMap
     * @return Call<ResultIdCertification>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultIdCertification> idCertification(@Body Map<String, String> requestMap);

    /**
     * 获取账户信息接口
     *
     * @param requestMap
     * @return Call<ResultAccount>
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultAccount> getAccountInfo(@Body Map<String, String> requestMap);


    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultSetPsw> setPayPassword(@Body Map<String, String> requestMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultPayPwd4SMS> verifyPayPwd4SMS(@Body Map<String, String> requestMap);
}
