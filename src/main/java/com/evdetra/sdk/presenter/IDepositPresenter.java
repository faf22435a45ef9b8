package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Deposit page
 */
public interface IDepositPresenter extends IBasePresenter {
}
