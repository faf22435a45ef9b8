package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 保证金页
 */
public interface IDepositPresenter extends IBasePresenter {
}
