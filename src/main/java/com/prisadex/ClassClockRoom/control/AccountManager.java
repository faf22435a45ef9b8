package com.prisadex.ClassClockRoom.control;

import android.app.Activity;
import android.content.Intent;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.act.NewMineOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open screens in the order they were opened, and moves between them. The int
 * that several methods take is a main-screen tab or, where a screen closes, its animation: 0 none,
 * 2 slide out to the right.
 */
public class AccountManager {

    private static AccountManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** Called as each screen is created and destroyed (BaseApplication). */
    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasMainActivity() {
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    /** Opens the main screen on the given tab. */
    public void startMainActivity(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("param_start_fragment", tab);
        activity.startActivity(intent);
    }

    /** Goes back to the main screen on the given tab, closing this screen. */
    public void navigateToMain(Activity activity, int tab) {
        startMainActivity(activity, tab);
        activity.finish();
    }

    /** Opens my orders on the given tab (0 classrooms, 1 courses), closing this screen. */
    public void navigateToOrders(Activity activity, int tab) {
        Intent intent = new Intent(activity, NewMineOrderActivity.class);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Returns to the main screen's tab the page was opened from, closing the screens above it. */
    public void returnToPage(Activity activity, int tab) {
        popTo(MainActivity.class);
        navigateToMain(activity, tab);
    }

    /** Closes every open screen of the given class. */
    public void finishActivity(Class<? extends Activity> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }

    public void finishWithAnimation(Activity activity, int animation) {
        activity.finish();
        if (animation == 2) {
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /** Closes the screens opened after the last open screen of the given class. */
    public void popTo(Class<? extends Activity> type) {
        int last = -1;
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getClass() == type) {
                last = i;
            }
        }
        if (last < 0) {
            return;
        }
        for (Activity activity : new ArrayList<>(activities.subList(last + 1, activities.size()))) {
            activity.finish();
        }
    }

    /** Shared-element screen transitions are not used. */
    public boolean isTransitionEnabled() {
        return false;
    }
}
