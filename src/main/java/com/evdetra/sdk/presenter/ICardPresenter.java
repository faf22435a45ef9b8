/*
 * Contract for the bank card screen's presenter: it starts the add-card flow, queries the card
 * list and receives network results through onRefresh.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * desc : 银行卡 Presenter
 */

public interface ICardPresenter extends IBasePresenter {
    /**
     * 添加银行卡
     */
    void addCard();

    void queryCards(String key);

    void onRefresh(ClassEvent<BaseModel> classEvent);
}
