package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Card binding request (sendBindCode) reply
 */
public class ResultBindCard extends BaseModel {
    private int cardId;

    public int getCardId() {
        return cardId;
    }
}
