/*
 * Presenter contract for choosing between the remembered-password and forgot-password verification
 * screens.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IModifiedPasswordPresenter extends IBasePresenter {
    void skipRememberVerifyFragment();
    void skipForgetVerifyFragment();
}
