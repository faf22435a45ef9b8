package com.evdetra.sdk.presenter.iview;

/**
 * 提现结果页
 */
public interface IWithdrawResultView {
}
