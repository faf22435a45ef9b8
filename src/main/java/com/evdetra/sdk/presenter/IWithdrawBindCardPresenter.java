/*
 * Declares the withdrawal-card binding presenter: a card-number lookup with a page source, an
 * identity query, and an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Bind a withdrawal card
 */
public interface IWithdrawBindCardPresenter extends IBasePresenter {
    void queryKabin(String cardNum, int pageSource);

    void onRefresh(ClassEvent<BaseModel> classEvent);

    void queryIdCertification();
}
