/*
 * Declares the card-pay presenter: sending a recharge code for an order, amount, card and pay
 * password, checking that code with a pay mode, and an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Pay password check for paying by card
 */
public interface IVerifyPayPresenter extends IBasePresenter {
    void sendRechargeCode(String service, int orderId, String payAmount, int cardId, String payPassword);

    void checkRechargeCode(String verifyCode, String payMode);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
