/*
 * Drives the resend button during a verification countdown. Each tick keeps the button unclickable
 * and shows the whole seconds left. onFinish restores the get-verification text and makes the
 * button clickable again.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.CountDownTimer;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class VerifyCountDownTimer extends CountDownTimer {
    final VerifyActivity activity;

    VerifyCountDownTimer(VerifyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setText(ContextUtils.getString(R.string.get_verification));
        activity.resendButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.resendButton.setClickable(false);
        // Integer division drops the fraction. For example, 59500 ms left shows 59.
        activity.resendButton.setText(String.format(ContextUtils.getString(R.string.resend), String.valueOf(millisUntilFinished / 1000)));
    }
}
