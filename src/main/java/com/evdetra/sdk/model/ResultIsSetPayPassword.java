package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 是否设置支付密码 (isSetPayPassword) 响应
 */
public class ResultIsSetPayPassword extends BaseModel {
    private boolean isSetPayPassword;

    public boolean isSetPayPassword() {
        return isSetPayPassword;
    }

    public void setSetPayPassword(boolean setPayPassword) {
        isSetPayPassword = setPayPassword;
    }
}
