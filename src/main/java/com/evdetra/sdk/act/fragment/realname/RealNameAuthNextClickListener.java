/*
 * On a click of the confirm button, passes et_name's and et_idcard's text, untrimmed, plus
 * page_source and btn_action to the presenter's onNext.
 */
package com.evdetra.sdk.act.fragment.realname;

import android.view.View;

class RealNameAuthNextClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    RealNameAuthNextClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.realNameAuthPresenter.onNext(fragment.et_name.getText().toString(), fragment.et_idcard.getText().toString(), fragment.page_source, fragment.btn_action);
    }
}
