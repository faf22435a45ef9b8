/*
 * On a finish-button click, sends the entered password to the presenter: 1003 calls payAmount with
 * orderId, and 1004 calls withdrawCash with cardId. Note the differing argument order; any other
 * page source does nothing.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.view.View;

class VerifyPayPassWordPayClickListener implements View.OnClickListener {
    final VerifyPayPassWordFragment fragment;

    VerifyPayPassWordPayClickListener(VerifyPayPassWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.page_Source == 1003) {
            fragment.presenter.payAmount(fragment.orderId, fragment.piv_pay_password.getContent(), fragment.amount);
        } else if (fragment.page_Source == 1004){
            fragment.presenter.withdrawCash(fragment.cardId, fragment.amount, fragment.piv_pay_password.getContent());
        }
    }
}
