package com.evdetra.sdk.presenter.iview;

/**
 * 充值
 */
public interface IRechargeView {
}
