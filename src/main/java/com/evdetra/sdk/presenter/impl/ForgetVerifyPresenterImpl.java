package com.evdetra.sdk.presenter.impl;

import android.annotation.SuppressLint;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IForgetVerifyPresenter;
import com.evdetra.sdk.presenter.iview.IForgetVerifyView;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class ForgetVerifyPresenterImpl extends BasePresenterImpl implements IForgetVerifyPresenter {

    private IForgetVerifyView verifyView;
    private ForgetVerifyHelper helper;

    public ForgetVerifyPresenterImpl(IForgetVerifyView verifyView) {
        this.verifyView = verifyView;
        helper = new ForgetVerifyHelper();
    }

    @Override
    public void sendSMS() {

    }

    @Override
    public void next(String verifyCode, String cardId, String cardNum) {
        // Each check runs whether or not the previous one failed, so several empty fields raise
        // several toasts in one call.
        if (StringUtils.isNullString(verifyCode)) {
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
        }
        if (StringUtils.isNullString(cardId)) {
            ToastUtil.show(R.string.eju_please_cardid);
        }
        if (StringUtils.isNullString(cardNum)) {
            ToastUtil.show(R.string.eju_bind_card_number_hint);
        }
    }

    @SuppressLint("Override")
    class ForgetVerifyHelper extends HttpCloseApi{

    }
}
