/*
 * Sends the change-password entry screen on to one of two verification screens, switching to
 * screen id 1414 from skipRememberVerifyFragment and to 1313 from skipForgetVerifyFragment.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IModifiedPasswordPresenter;
import com.evdetra.sdk.presenter.iview.IModifiedPasswordView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

public class ModifiedPasswordPresenterImpl extends BasePresenterImpl implements IModifiedPasswordPresenter{

    private IModifiedPasswordView passwordView;

    public ModifiedPasswordPresenterImpl(IModifiedPasswordView phoneAuthView) {
        passwordView=phoneAuthView;
    }

    @Override
    public void skipRememberVerifyFragment() {
        // No bundle is passed, so the target screen gets no arguments.
        FragmentSwitchUtils.switchFragment(1414,null);
    }

    @Override
    public void skipForgetVerifyFragment() {
        FragmentSwitchUtils.switchFragment(1313,null);
    }
}
