package com.prisadex.ClassClockRoom.act.accompany;

import android.view.MotionEvent;
import android.view.View;

import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.request.AccompanyRequest;

/**
 * The reminder switch: the switch does not flip by itself. A tap sends the change to the server
 * and the switch follows its answer; without a sign-in it opens the login first.
 */
class SwitchTouchListener implements View.OnTouchListener {
    final StayStartVideoActivity activity;

    SwitchTouchListener(StayStartVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!activity.loggedIn) {
                activity.goToLogin();
            } else if (activity.accompanyInfo != null) {
                AccompanyRequest.instance().toggleRemember(StringUtil.getMobile(), activity.accompanyInfo);
            }
        }
        return true;
    }
}
