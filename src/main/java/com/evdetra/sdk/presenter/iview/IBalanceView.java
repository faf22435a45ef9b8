package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.ResultAccount;

/**
 * 余额页
 */
public interface IBalanceView {
    void updateUI(ResultAccount accountInfo);
}
