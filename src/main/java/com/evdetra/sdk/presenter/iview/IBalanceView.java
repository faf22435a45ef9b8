/*
 * View side of the balance page, which redraws itself from a ResultAccount.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.ResultAccount;

/**
 * Balance page
 */
public interface IBalanceView {
    void updateUI(ResultAccount accountInfo);
}
