package com.evdetra.sdk.presenter.iview;

/**
 * 银行卡支付的支付密码
 */
public interface IVerifyPayView {
    int getCurrentPageType();

    void finshFragment();

    void cleanPassWord();
}
