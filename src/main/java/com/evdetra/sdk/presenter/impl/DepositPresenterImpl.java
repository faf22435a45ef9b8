/*
 * Presenter for the deposit page; it keeps the view given at construction and adds no methods of
 * its own.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IDepositPresenter;
import com.evdetra.sdk.presenter.iview.IDepositView;

/**
 * Deposit page
 */
public class DepositPresenterImpl extends BasePresenterImpl implements IDepositPresenter {
    private IDepositView view;

    public DepositPresenterImpl(IDepositView view) {
        this.view = view;
    }
}
