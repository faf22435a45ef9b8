package com.evdetra.sdk.presenter.iview;

/**
 * 设置支付密码前的手机验证
 */
public interface IVerifyStatusView {
    void setTimeCount();
}
