package com.evdetra.sdk.presenter.iview;

/**
 * Recharge result page
 */
public interface IRechargeResultView {
}
