/*
 * Drives the resend countdown on the change-mobile screen's get-code button. Each tick locks the
 * button and shows the seconds left, and finishing restores the label and makes it clickable
 * again.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.CountDownTimer;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ChangeMobileCountdownTimer extends CountDownTimer {
    final PersonalCenter_ChangeMobileActivity activity;

    public ChangeMobileCountdownTimer(PersonalCenter_ChangeMobileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText("获取验证");
        activity.getCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // Integer division truncates, so 59,800 ms remaining shows as 59.
        activity.getCodeButton.setText(String.format(ContextUtils.getString(R.string.resend), String.valueOf(millisUntilFinished / 1000)));
    }
}
