/*
 * Declares the forgotten-password identity check's presenter: sending an SMS code, submitting it
 * with a card id and number, and an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Identity check for a forgotten pay password
 */
public interface IForgetVerifyPresenter extends IBasePresenter {
    void sendSMS();

    void next(String verifyCode, String cardId, String cardNum);

    void onRefresh(ClassEvent<BaseModel> event);
}
