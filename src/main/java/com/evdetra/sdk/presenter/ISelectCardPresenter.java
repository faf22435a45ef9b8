/*
 * Declares the withdrawal-card chooser's presenter: querying cards by tool code, refreshing with a
 * card list, handling a row click, and opening card binding.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;

import java.util.List;

/**
 * Choose a withdrawal card
 */
public interface ISelectCardPresenter extends IBasePresenter {
    void onItemClick(int position);

    void onRefresh(List<Card> cards);

    void queryCards(String toolCode);

    void skipBindCardFragment();
}
