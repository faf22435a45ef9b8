/*
 * Drives the SMS verification step behind IVerifyStatusView. setPayPassword and verifyPayPwd4SMS
 * each show a toast and return on empty input; otherwise they call the HttpCloseApi methods
 * through VerifyStatusHelper. onRefresh handles two event types. Type 31 stores the returned uuid
 * and starts the view's countdown. Type 33 either switches to fragment 1616 with a bundle or shows
 * an error toast. The uuid and the values saved by verifyPayPwd4SMS are shared state read later in
 * onRefresh, so a send must succeed first; otherwise verification goes out with a null uuid.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.presenter.IVerifyStatusPresenter;
import com.evdetra.sdk.presenter.iview.IVerifyStatusView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyStatusPresenterImpl extends BasePresenterImpl implements IVerifyStatusPresenter {
    private IVerifyStatusView verifyStatusView;
    private VerifyStatusHelper helper;
    /**
     * 发送验证码后返回的 uuid
     */
    private String uuid;
    /**
     * Saved by verifyPayPwd4SMS, together with page_Source and btn_action, so that the success
     * branch of onRefresh can forward them.
     */
    private String verifyCode;
    private int page_Source;
    private String btn_action;
    /**
     * A single Bundle is reused for every successful verification, and its keys are overwritten
     * each time.
     */
    private Bundle bundle;

    public VerifyStatusPresenterImpl(IVerifyStatusView verifyStatusView) {
        this.verifyStatusView = verifyStatusView;
        helper = new VerifyStatusHelper();
        bundle = new Bundle();
    }

    /**
     * @param phoneNumber 手机号
     */
    @Override
    public void setPayPassword(String phoneNumber) {
        if (StringUtils.isNullString(phoneNumber)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        helper.setPayPassword(phoneNumber);
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == 31) {//发送验证码广播
            ResultSetPsw data = (ResultSetPsw) event.getData();
            // Any other response code is dropped silently: no uuid is stored, no toast is shown
            // and no countdown starts.
            if ("000".equals(data.responseCode)) {
                this.uuid = data.getUuid();
                ToastUtil.show("验证码正在发送中,请稍后");
                verifyStatusView.setTimeCount();
            }
        } else if (event.getType() == 33) {//验证验证码广播
            ResultPayPwd4SMS data = (ResultPayPwd4SMS) event.getData();
            if (data.isPassVerify()) {
                bundle.putInt("page_source_param",page_Source);
                bundle.putString("btn_action",btn_action);
                bundle.putString("verifyCode",verifyCode);
                bundle.putString("uuid",uuid);
                // page_source_param and btn_action use the same keys that the fragment's
                // updateIntent reads; verifyCode and uuid are added alongside them.
                FragmentSwitchUtils.switchFragment(1616,bundle);
            } else {
                ToastUtil.show("验证码错误");
            }
        }
    }

    /**
     * 验证验证码
     */
    @Override
    public void verifyPayPwd4SMS(String verifyCode, int page_Source, String btn_action) {
        if (StringUtils.isNullString(verifyCode)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        this.page_Source = page_Source;
        this.btn_action = btn_action;
        this.verifyCode = verifyCode;

        // uuid is whatever the last successful send stored, or null if no send has succeeded yet.
        helper.verifyPayPwd4SMS(verifyCode, uuid);
    }

    /**
     * Both overrides only delegate to HttpCloseApi, giving the presenter a concrete instance to
     * call.
     */
    class VerifyStatusHelper extends HttpCloseApi {

        @Override
        public void setPayPassword(String phoneNumber) {
            super.setPayPassword(phoneNumber);
        }

        @Override
        public void verifyPayPwd4SMS(String verifyCode, String uuid) {
            super.verifyPayPwd4SMS(verifyCode, uuid);
        }
    }
}
