package com.prisadex.ClassClockRoom.act.base;

import android.support.v4.app.FragmentActivity;

import com.prisadex.ClassClockRoom.account.AnalyticsTracker;

/**
 * Base of the screens that host support fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onPageResumed(this);
    }

    public String getScreenName() {
        return null;
    }

    /** The page name recorded by the analytics counter: the screen name, or the class name. */
    public String getPagePath() {
        String name = getScreenName();
        return name != null ? name : getClass().getSimpleName();
    }
}
