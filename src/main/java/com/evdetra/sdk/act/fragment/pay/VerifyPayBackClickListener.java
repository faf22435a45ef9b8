/*
 * Forwards a click on the verification screen's header back area to the fragment's onBackMethod,
 * which calls customFinish.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.view.View;

class VerifyPayBackClickListener implements View.OnClickListener {
    final VerifyPayFragment fragment;

    VerifyPayBackClickListener(VerifyPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackMethod();
    }
}
