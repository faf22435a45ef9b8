package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 忘记支付密码的身份验证
 */
public interface IForgetVerifyPresenter extends IBasePresenter {
    void sendSMS();

    void next(String verifyCode, String cardId, String cardNum);
}
