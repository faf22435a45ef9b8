/*
 * Singleton entry point that host apps call to start SDK screens. init stores the partner
 * configuration, validates it through EvdeTraManagerControl.judgeParam and, unless a start is
 * already in progress, fetches account info, which is what lets the SDK state reach StartSuccess.
 * Each start or switch method first passes isDealAction, then puts a context and a fragment code
 * into configBuilder and calls sdkSateDealWith to move on. The order therefore matters: actions
 * called before init has succeeded only log and return. cleanManager and clenSdkCache drop
 * configBuilder, and clenSdkCache also resets the state to NotStart.
 */
package com.evdetra.sdk;

import android.app.Activity;
import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.common.icommon.BaseConfig;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.IEvdeTraResult;
import com.evdetra.sdk.service.IPayResult;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.net.HttpOpenApi;
import com.evdetra.sdk.utils.net.ResultCallImpl;

/**
 * SDK 入口管理
 */
public class EvdeTraManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static EvdeTraManager _instance;
    /**
     * Fragment codes passed to setFragmentName. EvdeTraActivity.initData opens with Out_Sdk_Param.
     */
    public static final int Recharge_Fragment_Param = 1002;//充值
    public static final int SelectPay_Fragment_Param = 1003;
    public static final int Withdraw_Fragment_Param = 1004;
    public static final int ModifiedPassWord_Frament_Param = 1005;
    public static final int Index_Frament_Param = 1001;
    public static  final int Out_Sdk_Param = 1000;

    /**
     * Partner configuration handed to init; setEvdeTraResult writes the result callback into it.
     */
    private EvdeTraConfigBuilder builder;
    /**
     * Describes the screen to open. startSelectPay, startWithdraw and startChangePassWord always
     * replace it, while the recharge and switch methods reuse an existing instance.
     */
    private IBaseBuilder configBuilder;

    /**当前Activiy*/
    public static Activity currentActivity;
    /**
     * 获取实例
     *
     * @return
     */
    public static EvdeTraManager getInstance() {
        // The whole check-and-create step runs under the class lock, so concurrent first calls
        // still produce a single instance.
        synchronized (EvdeTraManager.class) {
            if (_instance == null) {
                _instance = new EvdeTraManager();
            }
            return _instance;
        }
    }

    /**
     * 构造
     */
    private EvdeTraManager() {
    }

    /**
     * 初始化
     */
    public void init(EvdeTraConfigBuilder builder, SdkInitLister iLister) {
        // Stored before validation, so getBuilder returns this builder, and setEvdeTraResult
        // writes into it, even when judgeParam rejects it.
        this.builder = builder;
        if (EvdeTraManagerControl.getInstance().judgeParam(builder)) {
            // No account fetch is started while the state is StartIng, so a repeated init during
            // startup does not begin a second one.
            if (DataManager.getInstance().getSdkState() != SdkState.StartIng)
            EvdeTraManagerControl.getInstance().getAccountInfo(false, iLister);
        }
    }

    public EvdeTraConfigBuilder getBuilder() {
        return builder;
    }

    public IBaseBuilder getConfigBuilder() {
        return configBuilder;
    }

    /**
     * 开始充值
     *
     * @param context
     */
    public void startRecharge(Context context) {
        if (isDealAction(context)) {
            // Reuses whatever config is held and creates a BaseConfig only when none is held.
            // cleanManager clears it when EvdeTraActivity finishes.
            if (configBuilder == null)
                configBuilder = new BaseConfig();

            configBuilder.setContext(context)
                    .setFragmentName(Recharge_Fragment_Param);

            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        }
    }



    /**
     * 余额转卡
     * @param context
     */
    public void switchBalance(Context context){
        if (isDealAction(context)) {
            // Only switchBalance calls initSdkState before building its config.
            EvdeTraManagerControl.getInstance().initSdkState(context);
            if (configBuilder == null)
                configBuilder = new BaseConfig();

            // Fragment code 1620 here; switchCard uses 1619 with otherwise identical steps.
            configBuilder.setContext(context)
                    .setFragmentName(1620);

            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        }
    }

    /**
     * 快捷卡转卡
     * @param context
     */
    public void switchCard(Context context){
        if (isDealAction(context)) {
            if (configBuilder == null)
                configBuilder = new BaseConfig();

            configBuilder.setContext(context)
                    .setFragmentName(1619);

            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        }
    }

    /**
     * 选择快捷支付
     *
     * @param context
     * @param body
     * @param sign
     */
    public void startSelectPay(Context context, String body, String sign, IPayResult payResult) {
        if (isDealAction(context)) {

            // Always a fresh SelectPayConfig that carries body, sign and payResult, so no settings
            // from an earlier action survive.
            configBuilder = new SelectPayConfig()
                    .setContext(context)
                    .setFragmentName(SelectPay_Fragment_Param)
                    .setBody(body)
                    .setSign(sign)
                    .setPayResult(payResult);

            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        }
    }

    /**
     * 提现
     *
     * @param context
     */
    public void startWithdraw(Context context) {

        /**是否进行身份认证*/
        if (isDealAction(context)) {
            // Checks run in a fixed order: no ID certification leads to code 1618, then no pay
            // password leads to 1616, and only a user who passes both reaches
            // Withdraw_Fragment_Param. Only the two redirect branches set the withdraw flag.
            if (!UserCacheUtil.isIdCertification()) {
                UserCacheUtil.setIsWithdrawAction(true);
                configBuilder = new BaseConfig()
                        .setContext(context)
                        .setFragmentName(1618);

                EvdeTraManagerControl.getInstance().sdkSateDealWith();
            } else if (!UserCacheUtil.isSetPayPassword()) {
                /**是否设置密码*/
                UserCacheUtil.setIsWithdrawAction(true);
                configBuilder = new BaseConfig()
                        .setContext(context)
                        .setFragmentName(1616);

                EvdeTraManagerControl.getInstance().sdkSateDealWith();
            } else {
                configBuilder = new BaseConfig()
                        .setContext(context)
                        .setFragmentName(Withdraw_Fragment_Param);

                EvdeTraManagerControl.getInstance().sdkSateDealWith();
            }
        }
    }

    /**
     * 修改密码
     *
     * @param context
     */
    public void startChangePassWord(Context context) {
        if (isDealAction(context)) {
            /**判断是否设置过密码*/
            if (UserCacheUtil.isSetPayPassword()) {
                configBuilder = new BaseConfig()
                        .setContext(context)
                        .setFragmentName(ModifiedPassWord_Frament_Param);

                EvdeTraManagerControl.getInstance().sdkSateDealWith();
            } else {
                if (UserCacheUtil.isIdCertification()) {
                    configBuilder = new BaseConfig()
                            .setContext(context)
                            .setFragmentName(1616);

                    EvdeTraManagerControl.getInstance().sdkSateDealWith();
                } else {
                    configBuilder = new BaseConfig()
                            .setContext(context)
                            .setFragmentName(1618);

                    EvdeTraManagerControl.getInstance().sdkSateDealWith();
                }
            }
        }
    }

    public void setEvdeTraResult(IEvdeTraResult evdeTraResult) {
        if (this.builder!=null)
            this.builder.setEvdeTraResult(evdeTraResult);
    }

    /**
     * 查询账户信息
     * @param iResultCall
     */
    public void getAccountInfo(ResultCallImpl<ResultAccount> iResultCall){
        // Goes straight to HttpOpenApi, without the isDealAction state check that the start
        // methods use.
        HttpOpenApi.getInstance().getAccountInfo(iResultCall);
    }

    public void cleanManager() {
        // EvdeTraActivity.finish calls this, so the next action starts without the previous screen
        // config.
        configBuilder = null;
    }

    /**
     * 是否去做操作
     *
     * @return
     */
    private boolean isDealAction(Context context) {
        // A null context logs and returns false. Any state other than StartSuccess logs "not
        // initialised" and returns false. A StartSuccess state also passes the StartIng test, so
        // the method returns true.
        boolean isAction = false;
        if (context == null) {
            LogUtil.e("EvdeTraSDK", "Context == NULL");
        } else if (DataManager.getInstance().getSdkState() != SdkState.StartSuccess) {
            LogUtil.e("EvdeTraSDK", "未初始化sdk");
        } else if (DataManager.getInstance().getSdkState() != SdkState.StartIng) {
            isAction = true;
        }
        return isAction;
    }

    /**清除SDK缓存*/
    public void clenSdkCache() {
        // After the reset to NotStart, isDealAction refuses every action until init succeeds
        // again.
        configBuilder = null;
        DataManager.getInstance().setStartSdk(SdkState.NotStart);
    }
}
