/*
 * Network helper for opening an account: it re-declares HttpCloseApi's protected openAccount so
 * OpenAccountPresenterImpl in this package can call it, and forwards getAccountInfo to the
 * superclass.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * @Description: 开户
 **/

class OpenAccountHelper extends HttpCloseApi {
    final OpenAccountPresenterImpl presenter;

    OpenAccountHelper(OpenAccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void openAccount(String name, String idNumber, String password) {
        super.openAccount(name, idNumber, password);
    }

    @Override
    public void getAccountInfo() {
        super.getAccountInfo();
    }
}
