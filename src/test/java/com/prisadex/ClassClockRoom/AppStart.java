/*
 * Runs the app from its splash screen against TestServer and prints the visible text of each
 * screen it reaches. If the splash leads to the guide, it pages to the last of its four pages,
 * taps start, waits until the home list has an adapter and prints that screen too. print() walks
 * the decor view tree through collect(), keeping the text of shown, non-empty TextViews in tree
 * order.
 */
package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.act.GuideActivity;
import com.prisadex.ClassClockRoom.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -B test -Dtest=AppStart): does the host's part. It starts the server
 * replacement, launches the app as its launcher icon would, follows it to the screen it opens
 * (through the first-run guide, whose start button it taps) and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("server replacement at " + TestServer.start().address());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity screen = TestServer.nextActivity();
        print(screen);
        if (screen instanceof GuideActivity) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_pager);
            // Sets pages 1 to 3 one by one, ending on the last of the four pages, where the start
            // button is awaited.
            for (int page = 1; page < 4; page++) {
                pager.setCurrentItem(page);
            }
            TestServer.waitFor("the guide's last page", () -> screen.findViewById(R.id.btn_guide_start) != null);
            screen.findViewById(R.id.btn_guide_start).performClick();
            Activity main = TestServer.nextActivity();
            PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.listView_recommend_list);
            TestServer.waitFor("the home data", () -> list.getRefreshableView().getAdapter() != null);
            print(main);
        }
    }

    private static void print(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view is skipped together with all of its children, since isShown is false for
        // any view inside a hidden parent.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with at least one character add a line; buttons and edit fields count,
        // being TextViews.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
