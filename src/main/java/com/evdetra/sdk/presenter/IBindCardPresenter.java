/*
 * Declares the first card-binding step's presenter: a card-number lookup with holder name and ID,
 * bank and identity queries, and an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Card binding, step 1
 */
public interface IBindCardPresenter extends IBasePresenter {
    void queryKabin(String cardNum, String certName, String certId, int pageSource);

    void queryBanks();

    void queryIdCertification();

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
