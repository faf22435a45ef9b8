/*
 * Response model that adds one URL parameter string to the fields inherited from ResultPayOrder.
 */
package com.evdetra.sdk.model.orderpay;

/**
 * 直连支付接口响应
 */
public class ResultAlipay extends ResultPayOrder {
    private String urlParam;

    public String getUrlParam() {
        return urlParam;
    }

    public void setUrlParam(String urlParam) {
        this.urlParam = urlParam;
    }
}
