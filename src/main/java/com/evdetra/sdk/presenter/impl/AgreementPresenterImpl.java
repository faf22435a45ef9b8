/*
 * Presenter for the agreement page; it holds the view handed to its constructor and declares no
 * methods beyond those it inherits.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IAgreementPresenter;
import com.evdetra.sdk.presenter.iview.IAgreementView;

/**
 * Agreement page
 */
public class AgreementPresenterImpl extends BasePresenterImpl implements IAgreementPresenter {
    private IAgreementView view;

    public AgreementPresenterImpl(IAgreementView view) {
        this.view = view;
    }
}
