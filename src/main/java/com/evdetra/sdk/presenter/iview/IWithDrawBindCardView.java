package com.evdetra.sdk.presenter.iview;

/**
 * 绑定提现银行卡
 */
public interface IWithDrawBindCardView {
    void setName(String name);
}
