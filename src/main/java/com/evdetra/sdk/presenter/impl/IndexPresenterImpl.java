/*
 * Shows the home screen's balance: onRefresh takes the first account of a ResultAccount and passes
 * its balance, as text, to the IndexView given at construction.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IndexPresenter;
import com.evdetra.sdk.presenter.iview.IndexView;

/**
 * @Description: 首页
 **/
public class IndexPresenterImpl extends BasePresenterImpl implements IndexPresenter {

    private IndexView indexView;

    public IndexPresenterImpl(IndexView indexView) {
        this.indexView = indexView;
    }

    @Override
    public void getAccountInfo() {
    }

    @Override
    public void onRefresh(ResultAccount resultAccount) {
        // A null result or an empty account list leaves the view unchanged; getAccounts() itself
        // must not return null, since it is dereferenced before the size test.
        if (resultAccount != null && resultAccount.getAccounts().size() > 0) {
            AccountInfo accountInfo = resultAccount.getAccounts().get(0);
            indexView.setBalanceValue(accountInfo.getBalance() + "");
        }
    }
}
