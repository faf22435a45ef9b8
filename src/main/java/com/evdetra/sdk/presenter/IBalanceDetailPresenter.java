/*
 * Declares the balance-flow page's presenter: a paged bill query for one account and type, and a
 * refresh hook taking an event.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Balance flows page
 */
public interface IBalanceDetailPresenter extends IBasePresenter {
    void onRefresh(ClassEvent<BaseModel> classEvent);

    void queryBills(String accountId, String type, String pageSize, String pageNum);
}
