/*
 * Presenter for the SDK's entry activity; it holds the view handed to its constructor and declares
 * no methods of its own.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IEvdeTraPresenter;
import com.evdetra.sdk.presenter.iview.IEvdeTraView;

/**
 * The SDK's entry activity
 */
public class EvdeTraPresenterImpl extends BasePresenterImpl implements IEvdeTraPresenter {
    private IEvdeTraView view;

    public EvdeTraPresenterImpl(IEvdeTraView view) {
        this.view = view;
    }
}
