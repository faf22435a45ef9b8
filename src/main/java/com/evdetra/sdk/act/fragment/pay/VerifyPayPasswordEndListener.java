/*
 * When the password view reports input complete, asks the presenter to send the recharge code. It
 * reads the password from piv_verify_pay's content, not from the callback argument.
 */
package com.evdetra.sdk.act.fragment.pay;

import com.evdetra.sdk.service.IPassWordEnd;

class VerifyPayPasswordEndListener implements IPassWordEnd {
    final VerifyPayFragment fragment;

    VerifyPayPasswordEndListener(VerifyPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void inputEnd(String password) {
        fragment.verifyPayPresenter.sendRechargeCode(fragment.serviceId, fragment.orderId,
                fragment.amount, fragment.cardId, fragment.piv_verify_pay.getContent());
    }
}
