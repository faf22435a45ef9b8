package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 设置支付密码前校验短信验证码的响应
 */
public class ResultPayPwd4SMS extends BaseModel {
    private boolean passVerify;

    public boolean isPassVerify() {
        return passVerify;
    }

    public void setPassVerify(boolean passVerify) {
        this.passVerify = passVerify;
    }
}
