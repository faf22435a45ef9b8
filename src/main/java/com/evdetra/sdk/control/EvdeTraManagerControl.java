/*
 * Singleton that runs SDK start-up and passes results to the host app's callbacks.
 * getAccountInfo(isEnd, lister) runs the account request and forwards its callbacks to
 * SdkInitLister, sets the state to StartIng on start, and closes the progress dialog on
 * completion. initSdkState shows that dialog while the state is Fail or StartIng, and
 * sdkSateDealWith opens the SDK screen once the state is StartSuccess. judgeParam checks the
 * config before start, and setEjuResult and setPayResult forward outcomes to the callbacks held by
 * EvdeTraManager's builders.
 */
package com.evdetra.sdk.control;

import android.content.Context;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.IEvdeTraResult;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.ActivityUtil;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.net.ResultCallImpl;

/**
 * SDK初始化状态及结果回调控制
 */

public class EvdeTraManagerControl extends HttpCloseApi{

    // 一个请求 60秒 超时
    public static final int Request_Delayed_Time = 1 * 60 * 1000;
    /**
     * Created lazily by getInstance.
     */
    private static EvdeTraManagerControl instance;

    /**
     * Every call takes the class lock, even after the instance exists, so at most one instance is
     * ever created.
     */
    public static EvdeTraManagerControl getInstance() {
        synchronized (EvdeTraManagerControl.class) {
            if (null == instance){
                instance = new EvdeTraManagerControl();
            }
            return instance;
        }
    }

    private EvdeTraManagerControl(){

    }

    /**
     * 获取SDK基本信息
     */
    @Override
    public void getAccountInfo(final ResultCallImpl<ResultAccount> impl) {
        super.getAccountInfo(impl);
    }

    /**
     * isEnd changes only the error path: when true, a failure is also logged.
     */
    public void getAccountInfo(final boolean isEnd,final SdkInitLister lister){
        getAccountInfo(new ResultCallImpl<ResultAccount>() {
            @Override
            public void onStart() {
                super.onStart();
                lister.initStart();

                // This callback sets only StartIng; neither onNext nor onError here writes a later
                // state.
                DataManager.getInstance().setStartSdk(SdkState.StartIng);
            }

            @Override
            public void onNext(ResultAccount mResultAccount) {
                // Unlike the other overrides, this one does not call super before notifying the
                // listener.
                lister.initSucess();
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                lister.initFail();
                if (isEnd){
                    LogUtil.e("EvdeTraSDK", "SDK启动失败");
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Uses the pay config builder's context whenever that builder exists; only when it
                // is null does it fall back to the base builder's context, and if that is also
                // null no dialog is dismissed.
                if (EvdeTraManager.getInstance().getConfigBuilder() != null){
                    DialogProgressUtils.getInstance(EvdeTraManager.getInstance().getConfigBuilder().getContext()).dismiss();
                }else if (EvdeTraManager.getInstance().getBuilder().getContext() != null){
                    DialogProgressUtils.getInstance(EvdeTraManager.getInstance().getBuilder().getContext()).dismiss();
                }
            }
        });
    }

    public void initSdkState(Context context){
        // Shows the progress dialog only for Fail or StartIng; StartSuccess and any other state
        // show nothing.
        if ((DataManager.getInstance().getSdkState() == SdkState.Fail) || (DataManager.getInstance().getSdkState() == SdkState.StartIng)){
            DialogProgressUtils.getInstance(context).showDialog();
        }
    }

    public void sdkSateDealWith(){
        if (DataManager.getInstance().getSdkState() == SdkState.StartSuccess){
            ActivityUtil.switchTo(EvdeTraManager.getInstance().getConfigBuilder().getContext());
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first null, so only that field is
     * logged: with both context and memberId null, only "Context == NULL" appears. Empty strings
     * pass, because only null is checked.
     */
    public boolean judgeParam(EvdeTraConfigBuilder mEvdeTraConfigBuilder){
        boolean isSdkParam = true;
        if (mEvdeTraConfigBuilder.getContext() == null){
            LogUtil.e("EvdeTraSDK", "Context == NULL");
            isSdkParam = false;
        }else if (mEvdeTraConfigBuilder.getMemberId() == null){
            LogUtil.e("EvdeTraSDK", "MemberId == NULL");
            isSdkParam = false;
        }else if (mEvdeTraConfigBuilder.getPartnerToken() == null){
            LogUtil.e("EvdeTraSDK", "PartnerToken == NULL");
            isSdkParam = false;
        }else if (mEvdeTraConfigBuilder.getSignatureKey() == null){
            LogUtil.e("EvdeTraSDK", "SignatureKey == NULL");
            isSdkParam = false;
        }else if (mEvdeTraConfigBuilder.getCipherKey() == null){
            LogUtil.e("EvdeTraSDK", "CipherKey == NULL");
            isSdkParam = false;
        }
        return isSdkParam;
    }

    public void setEjuResult(int code,String msg, String accessToken){
        IEvdeTraResult mEvdeTraResult = EvdeTraManager.getInstance().getBuilder().getEvdeTraResult();
        if (mEvdeTraResult != null) mEvdeTraResult.callResult(code,msg,accessToken);
    }

    public void setPayResult(int state,String msg,String detail){
        // The cast needs the stored builder to be a SelectPayConfig; a null builder passes the
        // cast and then returns on the next line.
        SelectPayConfig mSelectPayConfig = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
        if (mSelectPayConfig == null) return;
        if (mSelectPayConfig.getPayResult() != null) mSelectPayConfig.getPayResult().payResult(state,msg,detail);
    }

}
