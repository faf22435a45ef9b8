/*
 * Launches a WeChat payment from order data issued by the server, then polls the order's status.
 * pay(ResultWeixin, Context) registers the app id, checks the installed WeChat and sends a PayReq,
 * keeping the result and app id. queryPayment runs only once that result is stored; it sets five
 * loop attempts on PayControl and starts the merged status query. That query goes through a helper
 * that first shows a progress dialog.
 */
package com.evdetra.sdk.utils.payutils;

import android.content.Context;
import android.text.TextUtils;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付类
 */

public class WeixinpayUtil {
    /**
     * Shared by all callers, and set only when getInstance first creates the instance.
     */
    private static SelectPayHelper helper;
    private static WeixinpayUtil instance;
    /**
     * Set by pay(ResultWeixin, Context); while it is null, queryPayment does nothing.
     */
    private ResultWeixin resultWeixin;
    private String Appid;

    public static WeixinpayUtil getInstance() {
        if (instance == null) {
            instance = new WeixinpayUtil();
            helper = new SelectPayHelper();
        }
        return instance;
    }

    public void pay(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_PARTNER_ID";
        request.prepayId = "YOUR_PREPAY_ID";
        request.nonceStr = "YOUR_NONCE_STR";
        request.timeStamp = "1465116702";
        request.packageValue = "Sign=WXPay";
        request.sign = "YOUR_SIGN";
        msgApi.sendReq(request);
    }

    /**
     * 微信支付
     *
     * @param result
     * @param context
     */
    public void pay(ResultWeixin result, Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, result.getAppid(), false);
        msgApi.registerApp(result.getAppid());
        this.resultWeixin = result;
        this.Appid = result.getAppid();
        // The result and app id are already stored, so a later queryPayment still polls even when
        // no request is sent.
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.show("您没有安装微信");
        } else if (msgApi.getWXAppSupportAPI() < 0x22000001) {
            ToastUtil.show("你当前微信版本不支持微信支付");
        } else {
            PayReq request = new PayReq();
            request.appId = result.getAppid();
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            request.nonceStr = result.getNoncestr();
            request.timeStamp = result.getTimestamp();
            request.packageValue = result.getPkg();
            request.sign = result.getSign();
            msgApi.sendReq(request);
        }
    }

    /**
     * 查询支付交易状态
     */
    public void queryPayment() {
        if (resultWeixin != null) {
            // 设置循环查询次数
            PayControl.getInstance().setMergeCount(5);
            helper.queryMerge(SelectPayFragment.orderId + "");
        }
    }

    /**
     * Returns an empty string rather than null before any pay call has stored an app id.
     */
    public String getAppid() {
        return TextUtils.isEmpty(Appid) ? "" : Appid;
    }

    /**
     * Overrides queryMerge only to show a blocking progress dialog on the current activity, then
     * delegates to HttpCloseApi.
     */
    static class SelectPayHelper extends HttpCloseApi {

        @Override
        protected void queryMerge(String oid) {
            // 显示阻塞进度条
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).showDialog();
            super.queryMerge(oid);
        }
    }
}
