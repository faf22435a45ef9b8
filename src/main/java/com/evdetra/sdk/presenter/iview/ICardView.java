/*
 * View side of a card list, refilled from a list of Card.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Card;

import java.util.List;

/**
 * Card list
 */
public interface ICardView {
    void changeListViewData(List<Card> cards);
}
