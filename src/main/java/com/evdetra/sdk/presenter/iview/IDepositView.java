package com.evdetra.sdk.presenter.iview;

/**
 * Deposit page
 */
public interface IDepositView {
}
