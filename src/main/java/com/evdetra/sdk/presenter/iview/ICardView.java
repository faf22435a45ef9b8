package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Card;

import java.util.List;

/**
 * 银行卡列表
 */
public interface ICardView {
    void changeListViewData(List<Card> cards);
}
