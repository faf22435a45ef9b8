package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 充值
 */
public interface IRechargePresenter extends IBasePresenter {
    void next(String money);
}
