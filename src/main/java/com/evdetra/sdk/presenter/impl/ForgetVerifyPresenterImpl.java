/*
 * Presenter for verifying identity after a forgotten payment password. sendSMS asks for a reset
 * code, and the type 31 reply stores its uuid and shows the server message. next sends that uuid
 * with the typed code, card id and card number. A type 33 reply that passes verification opens
 * fragment 1616 for the new password.
 */
package com.evdetra.sdk.presenter.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.presenter.IForgetVerifyPresenter;
import com.evdetra.sdk.presenter.iview.IForgetVerifyView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class ForgetVerifyPresenterImpl extends BasePresenterImpl implements IForgetVerifyPresenter {

    private IForgetVerifyView verifyView;
    private ForgetVerifyHelper helper;
    /** The uuid of the last code sent; the check names it. */
    private String uuid;

    public ForgetVerifyPresenterImpl(IForgetVerifyView verifyView) {
        this.verifyView = verifyView;
        helper = new ForgetVerifyHelper();
    }

    @Override
    public void sendSMS() {
        helper.sendResetPwdCode();
    }

    @Override
    public void next(String verifyCode, String cardId, String cardNum) {
        // Each empty field gets its own toast, so up to three can show at once. The checks do not
        // return early, which is why the final condition tests all three again.
        if (StringUtils.isNullString(verifyCode)) {
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
        }
        if (StringUtils.isNullString(cardId)) {
            ToastUtil.show(R.string.eju_please_cardid);
        }
        if (StringUtils.isNullString(cardNum)) {
            ToastUtil.show(R.string.eju_bind_card_number_hint);
        }
        if (StringUtils.isNotNullString(verifyCode) && StringUtils.isNotNullString(cardId)
                && StringUtils.isNotNullString(cardNum)) {
            // If no type 31 reply has arrived yet, uuid is still null and is sent as null. The
            // card id goes into the helper's third parameter, which is named certNumber there.
            helper.verifyResetPwd(uuid, verifyCode, cardId, cardNum);
        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        // Type 33 replies that fail verification, and all other event types, are ignored.
        if (event.getType() == 31) {//验证码已发送
            ResultSetPsw data = (ResultSetPsw) event.getData();
            uuid = data.getUuid();
            ToastUtil.show(data.responseMsg);
        } else if (event.getType() == 33 && ((ResultPayPwd4SMS) event.getData()).isPassVerify()) {
            //身份已验证，忘记密码分支（1313）设置新密码
            Bundle bundle = new Bundle();
            bundle.putInt("page_source_param", 1313);
            FragmentSwitchUtils.switchFragment(1616, bundle);
        }
    }

    @SuppressLint("Override")
    class ForgetVerifyHelper extends HttpCloseApi{

        @Override
        protected void sendResetPwdCode() {
            super.sendResetPwdCode();
        }

        @Override
        protected void verifyResetPwd(String uuid, String verifyCode, String certNumber, String cardNum) {
            super.verifyResetPwd(uuid, verifyCode, certNumber, cardNum);
        }
    }
}
