/*
 * Groups screen-size lookups, an input length filter factory, a string insertion helper and a
 * check of which activity is on top. The screen helpers that take no context read the display of
 * BaseApplication.currentActivity, so an activity must be current when they are called.
 */
package com.prisadex.ClassClockRoom.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.prisadex.ClassClockRoom.BaseApplication;

import java.util.List;

public class CommonUtils {
    public static int getScreenWidth(Context context) {
        // A null context falls back to the current activity.
        if (context == null)
            context = BaseApplication.currentActivity;
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        return d.getWidth();
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        BaseApplication.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        BaseApplication.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static InputFilter createLengthFilter(int maxLength) {
        return new LengthLimitFilter(maxLength);
    }

    public static String insertBeforeLastFour(String str, String char_add) {
        // An empty string, or one that StringUtil.isBlank reports, is returned unchanged. Any
        // other string needs at least four characters, because the insert index is its length
        // minus four. For example "ABCDEFGH" with "-" becomes "ABCD-EFGH".
        if (!str.matches("") && !StringUtil.isBlank(str)) {
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.insert(str.length() - 4, char_add);
            str = stringBuilder.toString();
        }
        return str;
    }

    public static String insertBeforeLastFour(String str) {
        // With an empty insert, the result has the same content as the input.
        return insertBeforeLastFour(str, "");
    }


    public static boolean isCurrentActivity(String className, Context context) {
        String shortClassName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Every running task is requested, but only the first entry, the foreground task, is
        // examined.
        List<RunningTaskInfo> runningTaskInfo = am
                .getRunningTasks(Integer.MAX_VALUE);
        if (runningTaskInfo != null) {
            ComponentName cn = runningTaskInfo.get(0).topActivity;
            // ComponentName.getClassName gives the fully qualified class name, so className must
            // be fully qualified to match.
            shortClassName = cn.getClassName();
        }


        if (shortClassName == null) {
            return false;
        } else {
            return shortClassName.equals(className);
        }
    }

}
