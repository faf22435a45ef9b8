package com.evdetra.sdk.model.orderpay;

/**
 * 条码支付响应
 */
public class ResultBarcodePay extends ResultPayOrder {
}
