/*
 * Presenter contract for the withdrawal screen: account and card queries, card selection or
 * adding, the amount step, withdraw-all and network results through onRefresh.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IWithdrawPresenter extends IBasePresenter {
    void refreshCardInfo(Card card);
    void getAccountInfo();
    void next(String withDrawAmount);
    void skipSelectCardFragment();
    void addBankCard();
    void queryCards();
    void onRefresh(ClassEvent<BaseModel> classEvent);
    void whithdrawAll();
}
