package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.common.listener.OnFinishInputListener;

/**
 * Sends the payment as soon as the six digits of the pay password are typed.
 */
class PasswordInputListener implements OnFinishInputListener {

    private final PayPasswordActivity activity;

    PasswordInputListener(PayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void inputFinish() {
        activity.requestPay(activity.passwordView.getStrPassword());
    }
}
