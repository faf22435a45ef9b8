package com.evdetra.sdk.presenter.iview;

/**
 * 修改支付密码
 */
public interface IModifiedPasswordView {
}
