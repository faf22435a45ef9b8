/*
 * Drives a 60-second, 1-second-step countdown on a verification-code button through TimeCount.
 * TimeCount reads the context and button fields from this object.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.widget.Button;

/**
 * 发送验证码倒计时
 */

public class TimePieceUtil {
    //总时长
    private int COUNT_TIME = 60 * 1000;
    //间隔时长
    private int TIME_SPACE = 1000;
    TimeCount timeCount;

    /**
     * 上下文
     */
    Context context;

    /**
     * 显示按钮
     */
    Button button;

    /**
     * @param button 按钮
     */
    public TimePieceUtil(Context context, Button button) {
        this.context = context;
        this.button = button;
        // The button is disabled as soon as this object is built. Only TimeCount.onFinish enables
        // it again.
        this.button.setEnabled(false);
        timeCount = new TimeCount(this, COUNT_TIME, TIME_SPACE);
    }

    /**
     * Construction does not start the countdown; this call does.
     */
    public void startTime(){
        timeCount.start();
    }
}
