package com.evdetra.sdk.base;

/**
 * 网关响应的公共部分: responseCode ("000" 成功, "111" 待处理) 与 responseMsg.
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

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
