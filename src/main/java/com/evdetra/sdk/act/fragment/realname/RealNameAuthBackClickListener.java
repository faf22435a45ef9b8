/*
 * Forwards a click on the real-name screen's header back area to the fragment's onBackMethod,
 * which calls customFinish.
 */
package com.evdetra.sdk.act.fragment.realname;

import android.view.View;

class RealNameAuthBackClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    RealNameAuthBackClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackMethod();
    }
}
