/*
 * Forwards a click on the pay-password screen's header back area to the fragment's onBackMethod,
 * which calls customFinish.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.view.View;

class VerifyPayPassWordBackClickListener implements View.OnClickListener {
    final VerifyPayPassWordFragment fragment;

    VerifyPayPassWordBackClickListener(VerifyPayPassWordFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.onBackMethod();
    }
}
