package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Recharge result page
 */
public interface IRechargeResultPresenter extends IBasePresenter {
}
