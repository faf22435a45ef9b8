/*
 * Presenter contract that forwards a first password entry, with withdrawal context, to the
 * confirmation step.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface ISetPassWordPresenter extends IBasePresenter {
    void skipSetPassWordAgin(String passWord, int withDraw, String withDrawCardId);
}
