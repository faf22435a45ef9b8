/*
 * Declares the balance page's presenter: recharge and withdraw actions, an account-info load, a
 * jump to one account's flows by entry type, and an event refresh hook.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Balance page
 */
public interface IBalancePresenter extends IBasePresenter {
    void reCharge();

    void withDraw();

    void onRefresh(ClassEvent<BaseModel> classEvent);

    void getAccountInfo();

    void skipBalanceDeail(String accountId, String entryType);
}
