/*
 * Declares the pay-password presenter for balance pay and withdrawal: a withdrawal to a card id
 * and a payment of an order id, each carrying the password, plus an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Pay password check for balance pay and withdrawal
 */
public interface IVerifyPayPassWordPresenter extends IBasePresenter {
    void withdrawCash(int cardId, String amount, String password);

    void payAmount(int orderId, String payPassword, String amount);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
