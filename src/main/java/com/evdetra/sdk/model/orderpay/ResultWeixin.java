/*
 * Holds the prepay values a gateway reply carries for a WeChat SDK payment, on top of BaseModel's
 * code and message, and exposes each through a getter.
 */
package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

/**
 * Prepay parameters for paying with the WeChat SDK
 */
public class ResultWeixin extends BaseModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so this value is held as pkg.
     */
    private String pkg;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPkg() {
        return pkg;
    }

    public String getSign() {
        return sign;
    }
}
