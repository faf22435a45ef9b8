package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

/**
 * 支付请求 (balancePay 等) 响应
 */
public class ResultPayOrder extends BaseModel {
    private int paymentId;

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }
}
