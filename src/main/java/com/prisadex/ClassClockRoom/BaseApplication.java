package com.prisadex.ClassClockRoom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.dalmelia.push.DeviceUtils;
import com.dalmelia.push.TokenEntity;
import com.dalmelia.push.service.DalmeliaPushService;
import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.receiver.LockReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.sdk.count.DalmeliaCount;
import matrix.sdk.count.DalmeliaCountConfiguration;
import matrix.sdk.count.UniqueID;

/**
 * The application: the app context, the main thread and handler, the resumed activity and the
 * state that several screens share.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static BaseApplication instance;
    private static Handler mainHandler;
    private static long mainThreadId;

    /** The activity that was resumed last; cleared when it is destroyed. */
    public static Activity currentActivity;
    public static boolean isDebug = false;
    /** 1 and 2 are the test servers. */
    public static int serverType;
    public static String viewType;
    /** The booking lines the time-and-address summary screen shows. */
    public static List<Order2> listAdr = new ArrayList<>();

    /** Activities between onStart and onStop. */
    private int startedActivities;
    private final Map<String, Integer> reservationCounts = new HashMap<>();
    private final Map<String, Integer> deviceCountMap = new HashMap<>();
    private int roomCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();
        registerActivityLifecycleCallbacks(this);
        // Screen on and off can only be received by a receiver registered at runtime.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new LockReceiver(), filter);
        // The analytics counter and the push service start with the app.
        DalmeliaCount.getInstance().init(new DalmeliaCountConfiguration.Builder(this)
                .setAppId(getPackageName())
                .setDeviceId(UniqueID.getNDeviceID(this))
                .setChannelId("official")
                .build());
        startPushService();
    }

    /** Starts the push service, signed in with this device's id. */
    private void startPushService() {
        Intent push = new Intent(this, DalmeliaPushService.class);
        push.putExtra("isOnline", true);
        push.putExtra("isLogEnable", isDebug);
        push.putExtra("tokenEntity", new TokenEntity(DeviceUtils.getDeviceId(this)));
        startService(push);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * True while any activity of the app is started.
     */
    public static boolean isAppInForeground(Activity activity) {
        return instance != null && instance.startedActivities > 0;
    }

    public Map<String, Integer> getReservationCounts() {
        return reservationCounts;
    }

    public Map<String, Integer> getDeviceCountMap() {
        return deviceCountMap;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AccountManager.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        AnalyticsTracker.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AccountManager.getInstance().remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
