package com.evdetra.sdk.presenter.iview;

/**
 * 保证金页
 */
public interface IDepositView {
}
