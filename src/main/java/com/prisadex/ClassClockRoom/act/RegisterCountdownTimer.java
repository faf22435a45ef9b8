/*
 * Counts down the resend delay on the registration screen's send-code button. Every tick disables
 * the button and shows the seconds left through the resend format string. onFinish restores the
 * get_verification label and makes the button clickable.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.CountDownTimer;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class RegisterCountdownTimer extends CountDownTimer {
    final RegisterActivity activity;
    public RegisterCountdownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(ContextUtils.getString(R.string.get_verification));
        activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setClickable(false);
        // The division truncates, so 4,999 ms remaining shows as 4.
        activity.sendCodeButton.setText(String.format(ContextUtils.getString(R.string.resend), String.valueOf(millisUntilFinished / 1000)));
    }
}
