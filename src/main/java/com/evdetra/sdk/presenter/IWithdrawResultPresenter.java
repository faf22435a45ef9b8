/*
 * Presenter contract with a single step that ends the withdrawal result screen.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IWithdrawResultPresenter extends IBasePresenter {
    void finishWithdraw(String withDraw);
}
