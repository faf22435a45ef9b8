/*
 * Presenter for the failure page; it stores the view passed to its constructor and declares no
 * further methods.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IErrorPresenter;
import com.evdetra.sdk.presenter.iview.IErrorView;

/**
 * Failure result page
 */
public class ErrorPresenterImpl extends BasePresenterImpl implements IErrorPresenter {
    private IErrorView view;

    public ErrorPresenterImpl(IErrorView view) {
        this.view = view;
    }
}
