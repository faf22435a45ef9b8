/*
 * Declares the home page presenter, which loads account info and refreshes from a ResultAccount.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultAccount;

/**
 * Home page
 */
public interface IndexPresenter extends IBasePresenter {
    void getAccountInfo();

    void onRefresh(ResultAccount resultAccount);
}
