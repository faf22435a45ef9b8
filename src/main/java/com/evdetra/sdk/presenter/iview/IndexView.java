package com.evdetra.sdk.presenter.iview;

/**
 * 首页
 */
public interface IndexView {
    void setBalanceValue(String value);
}
