package com.evdetra.sdk.presenter.iview;

/**
 * Recharge
 */
public interface IRechargeView {
}
