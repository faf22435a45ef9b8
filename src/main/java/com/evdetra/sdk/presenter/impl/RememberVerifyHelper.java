/*
 * Network helper for checking the current pay password: it re-declares HttpCloseApi's protected
 * checkPayPassword so RememberVerifyPresenterImpl in this package can call it.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * @Description: 校验旧支付密码
 **/

class RememberVerifyHelper extends HttpCloseApi {
    final RememberVerifyPresenterImpl presenter;

    RememberVerifyHelper(RememberVerifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void checkPayPassword(String oldpassWord) {
        super.checkPayPassword(oldpassWord);
    }
}
