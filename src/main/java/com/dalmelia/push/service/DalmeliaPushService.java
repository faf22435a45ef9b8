/*
 * Runs the background push service. On creation it registers a connectivity receiver and builds a
 * PushClient that reports each message back to this service. The service rebroadcasts each message
 * inside its own package under an action keyed by the message's appId. Every start command re-arms
 * a wakeup alarm ten minutes ahead and then starts the client. The client is started either from
 * the launching intent's extras, which are also saved to PushSettings, or from the saved settings.
 * Destruction cancels that alarm, unregisters the receiver, stops the client and ends the process.
 */
package com.dalmelia.push.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import com.dalmelia.push.TokenEntity;
import com.dalmelia.push.core.PushClient;
import com.dalmelia.push.model.PushMessage;
import com.dalmelia.push.util.Logger;
import com.dalmelia.push.util.NetworkReceiver;
import com.dalmelia.push.util.PushListener;
import com.dalmelia.push.util.PushSettings;

public class DalmeliaPushService extends Service implements PushListener {

    private NetworkReceiver networkReceiver = new NetworkReceiver();
    /**
     * Static and replaced on every onCreate; handleCommand and onDestroy both rely on onCreate
     * having set it first.
     */
    private static PushClient pushManager;
    /**
     * Built lazily by onStartCommand or onDestroy from the same intent, so the alarm set in one is
     * the alarm cancelled in the other.
     */
    PendingIntent restartIntent = null;
    AlarmManager alarmManager = null;

    final CallbackList<ServiceCallback> callbackList = new
            CallbackList<ServiceCallback>(this);
    private PushServiceBinder binder = new ServiceBinder(this);
    private PushSettings settings;


    @Override
    public void onCreate() {
        Logger.debug("onCreate");
        super.onCreate();
        // Below API 18 the service runs in the foreground with a bare notification; onDestroy
        // undoes it under the same version check.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1414, new Notification());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.setPriority(1000);
        registerReceiver(networkReceiver, intentFilter);
        settings = new PushSettings(this);
        pushManager = new PushClient(this);
        // Registering the service as listener is what routes client messages into onPushMessage.
        pushManager.setListener(this);
    }

    @Override
    public void onPushMessage(PushMessage pushMessage) {
        Logger.error("appId:" + pushMessage.appId + ",alert:" + pushMessage.alert);
        String appId = pushMessage.appId;
        // A null, empty or dash-containing appId falls back to "1". For example, appId "42"
        // broadcasts "me.dalmelia.push.action.42", while "a-b" broadcasts "me.dalmelia.push.action.1".
        if (appId == null || appId.equals("") || appId.contains("-")) {
            appId = "1";
        }
        Intent intent = new Intent("me.dalmelia.push.action." + appId);
        // Restricting the broadcast to this package keeps other apps from receiving the payload.
        intent.setPackage(this.getPackageName());
        Bundle bundle = new Bundle();
        // The whole message goes across serialized under the single key "payload".
        bundle.putSerializable("payload", pushMessage);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }


    @Override
    public void onDestroy() {
        Logger.debug("onDestroy");
        if (Build.VERSION.SDK_INT < 18) {
            stopForeground(true);
        }


        try {
            if (restartIntent == null) {
                Intent intent = new Intent("me.dalmelia.PushService.BIND");
                intent.setPackage(this.getPackageName());
                Bundle bundle = new Bundle();
                bundle.putBoolean("ALARM_RESTART_SERVICE", true);
                intent.putExtras(bundle);
                // Request code 0 and an intent with the same action and package match the
                // PendingIntent from onStartCommand, so cancel hits the pending restart alarm.
                restartIntent = PendingIntent.getService(this.getApplicationContext(), 0, intent, 0);
            }
            if (alarmManager == null) {
                alarmManager = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            }
            // Failures while cancelling are swallowed so that teardown still reaches the receiver,
            // the client and the process kill.
            alarmManager.cancel(restartIntent);
        } catch (Exception e) {
        }
        try {
            if (networkReceiver != null) {
                PushClient.context.unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
        }
        // The client is stopped before the process is killed on the next line.
        pushManager.stop();
        //杀sdk进程
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("onBind");
        // Only a bind whose action is this class's fully qualified name gets the binder; any other
        // bind gets null.
        if (DalmeliaPushService.class.getName().equals(intent.getAction())) {
            return binder;
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.debug("onStartCommand");
        try {
            if (restartIntent == null) {
                Intent intent2 = new Intent("me.dalmelia.PushService.BIND");
                intent2.setPackage(this.getPackageName());
                Bundle bundle = new Bundle();
                bundle.putBoolean("ALARM_RESTART_SERVICE", true);
                intent2.putExtras(bundle);
                restartIntent = PendingIntent.getService(this.getApplicationContext(), 0, intent2, 0);
            }
            if (alarmManager == null) {
                alarmManager = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            }
            // 10 * 60 * 1000 = 600000 ms, so the alarm fires ten minutes from now even if the
            // device sleeps. Setting the same PendingIntent replaces the earlier alarm. Because
            // the alarm's own delivery comes back through here, it re-arms itself every ten
            // minutes while the service lives.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 10 * 60 * 1000,
                    restartIntent);
        } catch (Exception e) {
        }

        handleCommand(intent);
        // A sticky restart may hand a null intent to handleCommand, which then starts from the
        // saved settings.
        return START_STICKY;
    }

    private void handleCommand(Intent intent) {
        Logger.info("handleCommand() pid:" + android.os.Process.myPid() + " tid:" + android.os.Process.myTid());
        // With no intent or no extras, the client starts from what PushSettings last stored.
        if (intent == null || intent.getExtras() == null) {
            boolean isOnline = settings.isOnline();
            boolean islogEnable = settings.isLogEnable();
            String token = settings.getToken();
            pushManager.start(isOnline, token);
            Logger.enabled = islogEnable;
        } else {
            Bundle bundle = intent.getExtras();
            // An explicit start must carry a TokenEntity under "tokenEntity" alongside "isOnline",
            // since its token is read without a null check.
            if (bundle.containsKey("isOnline")) {
                boolean isOnline = bundle.getBoolean("isOnline");
                boolean islogEnable = bundle.getBoolean("isLogEnable");
                String token = ((TokenEntity) bundle.getSerializable("tokenEntity")).token;
                pushManager.start(isOnline, token);
                Logger.enabled = islogEnable;
                // These values are persisted so that later null-intent or alarm restarts start the
                // client the same way.
                settings.setOnline(isOnline);
                settings.setLogEnable(islogEnable);
                settings.setToken(token);
            } else if (bundle.containsKey("ALARM_RESTART_SERVICE")) {
                boolean isOnline = settings.isOnline();
                boolean islogEnable = settings.isLogEnable();
                String token = settings.getToken();
                pushManager.start(isOnline, token);
                Logger.enabled = islogEnable;
            }
        }
    }

}
