package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 绑卡下单 (sendBindCode) 响应
 */
public class ResultBindCard extends BaseModel {
    private int cardId;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }
}
