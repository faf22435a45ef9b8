/*
 * Adds the list of bound cards in the reply to BaseModel's code and message.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Card list (queryCards) reply
 */
public class ResultCard extends BaseModel {
    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
