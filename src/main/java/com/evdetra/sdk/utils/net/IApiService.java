package com.evdetra.sdk.utils.net;

import c.a.a_2;
import c.a.m;
import c.f;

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
import com.squareup.a.ar;

import java.util.Map;

/**
 * 接口存放地
 */

interface IApiService {

    /**
     * 获取交易明细
     *
     * @param requestMap
     * @return f<ResultFlows>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultFlows> getAccountDetail(@a_2 Map<String, Object> requestMap);

    /**
     * @param requestMap
     * @return f<KabinResult>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<KabinResult> querKabin(@a_2 Map<String, String> requestMap);

    /**
     * 查询账户交易信息
     *
     * @param requestMap
     * @return f<ResultTrade>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultTrade> queryFundTrade(@a_2 Map<String, String> requestMap);

    /**
     * 创建账户
     *
     * @param requestMap
     * @return f<ResultCreate>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultCreate> createMember(@a_2 Map<String, String> requestMap);

    /**
     * 查询ID认证
     *
     * @param requestMap
     * @return f<ResultQueryId>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultQueryId> queryIdCertification(@a_2 Map<String, String> requestMap);

    /**
     * Bill
     *
     * @param requestMap
     * @return f<ResultBill>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultBill> queryBills(@a_2 Map<String, String> requestMap);

    /**
     * 创建付款订单
     *
     * @param body
     * @return f<ResultOrder>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultOrder> createPayOrder(@a_2 ar body);

    /**
     * 查询已绑卡，银行卡
     *
     * @param requestMap
     * @return f<ResultCard>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultCard> queryCards(@a_2 Map<String, String> requestMap);

    /**
     * bank
     *
     * @param requestMap
     * @return f<ResultBank>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultBank> queryBanks(@a_2 Map<String, String> requestMap);

    /**
     * 创建令牌，读取到订单信息
     *
     * @param requestMap
     * @return f<ResultPayOrder>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultPayOrder> payOrder(@a_2 Map<String, String> requestMap);

    /**
     * 创建充值orderid
     *
     * @param requestMap
     * @return f<ResultOrder>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultOrder> createRechargeOrder(@a_2 Map<String, String> requestMap);

    /**
     * 支付宝预下单接口
     *
     * @param requestMap
     * @return f<ResultAlipay>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultAlipay> alipaySDKPay(@a_2 Map<String, String> requestMap);

    /**
     * 微信预下单接口
     *
     * @param requestMap
     * @return f<ResultWeixin>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultWeixin> weixinSDKPay(@a_2 Map<String, String> requestMap);

    /**
     * 一键快速支付接口 (银行卡快捷支付接口)
     *
     * @param requestMap
     * @return f<ResultQuickPay>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultQuickPay> quickPay(@a_2 Map<String, String> requestMap);

    /**
     * 银行卡发送手机验证码
     *
     * @param requestMap
     * @return f<ResultBindCard>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultBindCard> sendBindCode(@a_2 Map<String, String> requestMap);

    /**
     * 绑卡支付接口
     *
     * @param requestMap
     * @return f<ResultPayOrder>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultPayOrder> balancePay(@a_2 Map<String, String> requestMap);

    /**
     * 查询充值、支付订单状态
     *
     * @param requestMap
     * @return f<RealResultPayOrder>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<RealResultPayOrder> queryPayment(@a_2 Map<String, String> requestMap);

    /**
     * 查询充值、快捷、支付接口状态
     *
     * @return f<String>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<String> queryMerge(@a_2 ar body);

    /**
     * 获取验证码
     *
     * @param requestMap
     * @return f<ResultTradeCode>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultTradeCode> responseTradeCode(@a_2 Map<String, String> requestMap);

    /**
     * 绑卡支付接口
     *
     * @param requestMap
     * @return f<ResultReceipt>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultReceipt> payDeposit(@a_2 Map<String, String> requestMap);

    /**
     * 创建支付密码接口
     *
     * @param requestMap
     * @return f<BaseModel>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<BaseModel> createPayPassword(@a_2 Map<String, String> requestMap);

    /**
     * 查询用户是否设置了支付密码
     *
     * @param requestMap
     * @return f<ResultIsSetPayPassword>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultIsSetPayPassword> isSetPayPassword(@a_2 Map<String, String> requestMap);

    /**
     * 二维码|条形码支付
     *
     * @param requestMap
     * @return f<ResultBarcodePay>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultBarcodePay> barcodePay(@a_2 Map<String, String> requestMap);

    /**
     * SDK基础接口
     *
     * @param requestMap
     * @return f<BaseModel>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<BaseModel> requestBaseModel(@a_2 Map<String, String> requestMap);

    /**
     * 用户账户实名认证接口
     *
     * @param requestMap
     * @return f<ResultIdCertification>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultIdCertification> idCertification(@a_2 Map<String, String> requestMap);

    /**
     * 获取账户信息接口
     *
     * @param requestMap
     * @return f<ResultAccount>
     */
    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultAccount> getAccountInfo(@a_2 Map<String, String> requestMap);


    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultSetPsw> setPayPassword(@a_2 Map<String, String> requestMap);

    @m(a = HttpUrl.EVDETRA_GATEWAY)
    f<ResultPayPwd4SMS> verifyPayPwd4SMS(@a_2 Map<String, String> requestMap);
}
