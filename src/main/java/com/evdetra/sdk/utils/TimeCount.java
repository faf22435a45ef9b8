/*
 * Countdown timer with two display modes. Given a TimePieceUtil, each tick greys out its button
 * and shows the remaining seconds, and finish restores the button. Given a TextView, each tick
 * shows the seconds on the text and makes it unclickable until finish.
 */
package com.evdetra.sdk.utils;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

public class TimeCount extends CountDownTimer {

    final TimePieceUtil timePieceUtil;
    /** The text the (long, long, TextView) form counts down on; null for a TimePieceUtil. */
    private TextView textView;

    /**
     * In this mode the ticks update timePieceUtil.button and read timePieceUtil.context.
     */
    public TimeCount(TimePieceUtil timePieceUtil, long millisInFuture, long countDownInterval) {
        //参数依次为总时长,和计时的时间间隔
        super(millisInFuture, countDownInterval);
        this.timePieceUtil = timePieceUtil;
    }

    /** Counts down on a text: "n秒" while running, clickable again when done. */
    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.timePieceUtil = null;
        this.textView = textView;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        // The text mode returns early because timePieceUtil is null in that mode.
        if (textView != null) {
            textView.setText(R.string.eju_get_verify_code);
            textView.setClickable(true);
            return;
        }
        // Restores the clickable and enabled state, the label, the blue rounded background and
        // white text.
        if (timePieceUtil.context != null && timePieceUtil.button != null) {
            timePieceUtil.button.setText(timePieceUtil.context.getString(R.string.eju_get_verify_code));
            timePieceUtil.button.setClickable(true);
            timePieceUtil.button.setEnabled(true);
            timePieceUtil.button.setBackgroundResource(R.drawable.evdetra_bg_bule_1eb482_corners_100);
            timePieceUtil.button.setTextColor(ContextCompat.getColor(timePieceUtil.context, R.color.white));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        if (textView != null) {
            textView.setClickable(false);
            // Seconds come from integer division, so 59,800 ms remaining shows 59.
            textView.setText(textView.getContext().getString(R.string.eju_second, String.valueOf(millisUntilFinished / 1000)));
            return;
        }
        if (timePieceUtil.context != null && timePieceUtil.button != null) {
            timePieceUtil.button.setClickable(false);
            timePieceUtil.button.setBackgroundResource(R.drawable.ejupay_bg_white_stroke_grayc3c3c3_conrners_10);
            timePieceUtil.button.setTextColor(ContextCompat.getColor(timePieceUtil.context, R.color.gray_c3c3c3));
            // The label is formatted from EvdeTraManager.currentActivity's resources, not the
            // stored context, so a current activity must exist.
            timePieceUtil.button.setText(String.format(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_second), String.valueOf(millisUntilFinished / 1000)));
        } else {
            // When the context or button is missing, the timer cancels itself;
            // timePieceUtil.timeCount is this same object.
            timePieceUtil.timeCount.cancel();
        }
    }
}
