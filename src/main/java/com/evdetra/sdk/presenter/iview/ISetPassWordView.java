package com.evdetra.sdk.presenter.iview;

/**
 * 设置支付密码
 */
public interface ISetPassWordView {
}
