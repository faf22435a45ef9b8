/*
 * Network helper for the bank list: it re-declares HttpCloseApi's protected queryBanks so
 * SelectCardTypePrensenterImpl in this package can request banks by name.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * @Description: 查询银行列表
 **/

class SelectCardTypeHelper extends HttpCloseApi {
    final SelectCardTypePrensenterImpl presenter;

    SelectCardTypeHelper(SelectCardTypePrensenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void queryBanks(String bankName) {
        super.queryBanks(bankName);
    }
}
