package com.evdetra.sdk.model.orderpay;

/**
 * Barcode pay reply
 */
public class ResultBarcodePay extends ResultPayOrder {
}
