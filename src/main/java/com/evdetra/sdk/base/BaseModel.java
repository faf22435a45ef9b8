package com.evdetra.sdk.base;

/**
 * The common part of a gateway reply: responseCode ("000" success, "111" pending) and responseMsg.
 */
public class BaseModel {
    public String responseCode;
    public String responseMsg;

    public BaseModel() {
    }

    public BaseModel(String responseCode, String responseMsg) {
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
