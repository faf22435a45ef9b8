/*
 * Declares the recharge presenter, whose next step takes the amount as a string.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Recharge
 */
public interface IRechargePresenter extends IBasePresenter {
    void next(String money);
}
