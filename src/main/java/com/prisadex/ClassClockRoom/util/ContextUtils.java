/*
 * Gives static access to the application context, resources, main-thread handler and last
 * location, all built on state held by BaseApplication. Toasts can be requested from any thread.
 * The caller's thread id is compared with the stored main thread id, and calls from other threads
 * are wrapped in ShortToastTask or LongToastTask and posted to the main handler, which later calls
 * the package-private show methods. String lookups and activity launches prefer the current
 * activity when one is set and fall back to the application context.
 */
package com.prisadex.ClassClockRoom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.account.location.LocationHelper;

public class ContextUtils {

    /**
     * 获取Context
     */
    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * 获取主线程id
     */
    private static long getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    /**
     * 将dp转为px
     */
    public static int dpToPx(int dp) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5, where plain truncation would give 4.
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    /**
     * 获取Handler
     */
    private static Handler getMainHandler() {
        return BaseApplication.getMainHandler();
    }

    /**
     * 延迟在主线程执行任务
     */
    public static boolean postDelayed(Runnable task, long delayed) {
        // The delay is in milliseconds. The result is false when the handler could not queue the
        // task.
        return getMainHandler().postDelayed(task, delayed);
    }

    /**
     * 在主线程中执行任务
     */
    private static boolean post(Runnable task) {
        return getMainHandler().post(task);
    }

    private static Resources getAppResources() {
        return getAppContext().getResources();
    }

    /**
     * 得到字符串
     */
    public static String getString(int resId) {


        // Strings come from the current activity's resources when one exists, otherwise from the
        // application context.
        if (BaseApplication.currentActivity == null) {
            return getAppContext().getResources().getString(resId);
        } else {
            return BaseApplication.currentActivity.getResources().getString(resId);
        }
    }

    /**
     * 得到字符串数组
     */
    public static String[] getStringArray(int resId) {
        return getAppResources().getStringArray(resId);
    }

    /**
     * 得到Dimens
     */
    public static int getDimensionPixelSize(int resId) {
        return getAppResources().getDimensionPixelSize(resId);
    }

    /**
     * 得到图片
     */
    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(getAppContext(), drawableId);
    }

    /**
     * 得到color
     */
    public static int getColor(int colorResId) {
        return getAppResources().getColor(colorResId);
    }

    /**
     * 判断是否在主线程
     */
    private static boolean isMainThread() {
        // This compares kernel thread ids, so the stored main thread id must be a Process.myTid
        // value, not a Java Thread id.
        return android.os.Process.myTid() == getMainThreadId();
    }

    /**
     * 开启Activity
     */
    public static void startActivity(Intent intent) {
        Activity currentActivity = BaseApplication.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        } else {
            // Starting an activity from a non-activity context needs a new task, hence the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    /**
     * 用户显示Toast
     */
    public static void showToast(int resId) {
        String str = getString(resId);
        showToast(str);
    }

    /**
     * 显示短时间的Toast
     */
    public static void showToast(String str) {
        if (isMainThread()) {
            showShortToastNow(str);
        } else {
            // Off the main thread, the toast is handed to the main looper through the handler and
            // shown later.
            post(new ShortToastTask(str));
        }
    }

    /**
     * 显示长时间Toast
     */
    public static void showLongToast(String str) {
        if (isMainThread()) {
            showLongToastNow(str);
        } else {
            post(new LongToastTask(str));
        }
    }

    /**
     * 立即显示短时间的Toast
     */
    static void showShortToastNow(String str) {
        // Nothing is shown while the application context is not yet set.
        if (BaseApplication.getAppContext() != null) {
            Toast.makeText(BaseApplication.getAppContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 立即显示长时间的Toast
     */
    static void showLongToastNow(String str) {
        if (BaseApplication.getAppContext() != null) {
            Toast.makeText(BaseApplication.getAppContext(), str, Toast.LENGTH_LONG).show();
        }
    }


    //获取位置信息
    public static String getLatitudeText() {
        String latitude = "";
        // Returns the empty string while the location helper has no location. Otherwise it returns
        // the latitude in Java's default double-to-text form.
        BDLocation location = LocationHelper.getInstance().getLocation();
        if (location != null)
            latitude = location.getLatitude() + "";

        return latitude;
    }

    public static String getLongitudeText() {
        String longitude = "";
        BDLocation location = LocationHelper.getInstance().getLocation();
        // Uses the same empty-string fallback as the latitude.
        if (location != null)
            longitude = location.getLongitude() + "";

        return longitude;
    }
}
