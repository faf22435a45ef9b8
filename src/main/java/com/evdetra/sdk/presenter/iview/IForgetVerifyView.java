package com.evdetra.sdk.presenter.iview;

/**
 * 忘记支付密码的身份验证
 */
public interface IForgetVerifyView {
}
