package com.evdetra.sdk.presenter.iview;

/**
 * 校验原支付密码
 */
public interface IRememberVerifyView {
    void cleanPassWord();
}
