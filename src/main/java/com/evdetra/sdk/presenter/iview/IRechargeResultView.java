package com.evdetra.sdk.presenter.iview;

/**
 * 充值结果页
 */
public interface IRechargeResultView {
}
