/*
 * Presenter for the recharge result page; it keeps the view given at construction and adds nothing
 * to what BasePresenterImpl provides.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IRechargeResultPresenter;
import com.evdetra.sdk.presenter.iview.IRechargeResultView;

/**
 * Recharge result page
 */
public class RechargeResultPresenterImpl extends BasePresenterImpl implements IRechargeResultPresenter {
    private IRechargeResultView view;

    public RechargeResultPresenterImpl(IRechargeResultView view) {
        this.view = view;
    }
}
