package com.evdetra.sdk.presenter.iview;

/**
 * Withdrawal result page
 */
public interface IWithdrawResultView {
}
