package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 设置支付密码前发送短信验证码的响应, uuid 用于校验
 */
public class ResultSetPsw extends BaseModel {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
