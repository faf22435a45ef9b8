package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 充值结果页
 */
public interface IRechargeResultPresenter extends IBasePresenter {
}
