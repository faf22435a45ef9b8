package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

/**
 * Pay request (balancePay etc.) reply
 */
public class ResultPayOrder extends BaseModel {
    private int paymentId;

    public int getPaymentId() {
        return paymentId;
    }
}
