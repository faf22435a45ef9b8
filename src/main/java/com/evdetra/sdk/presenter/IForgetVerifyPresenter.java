package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Identity check for a forgotten pay password
 */
public interface IForgetVerifyPresenter extends IBasePresenter {
    void sendSMS();

    void next(String verifyCode, String cardId, String cardNum);
}
