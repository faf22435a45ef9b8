/*
 * Handles Huawei push agent callbacks. Each new token is kept in a static field and reported to
 * TokenReporter with an "hwpush-" prefix. Pass-through payloads are decoded, parsed into a
 * PushMessage and shown as a notification whose tap broadcasts type 1005. They are also forwarded
 * to ClickReceiver as type 1004 for logging. Taps on notifications that the agent itself shows
 * arrive through onEvent, which cancels that notification and broadcasts type 1005 with the last
 * message parsed from the "pushMsg" extra. All broadcasts use the ClickReceiver action limited to
 * this app's package.
 */
package com.dalmelia.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.huawei.android.pushagent.api.PushEventReceiver;
import com.dalmelia.push.model.PushMessage;
import com.dalmelia.push.util.Logger;

import java.util.List;
import java.util.UUID;

public class HuaweiPushMsgReceiver extends PushEventReceiver {

    /**
     * Static, although it is assigned through this, so the latest token is shared by every
     * instance and outlives this receiver object; it stays null until onToken first runs.
     */
    public static String token;

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        Logger.log("获取token和belongId成功，token = " + token + ",belongId = " + bundle.getString("belongId"));
        this.token = token;
        TokenReporter.report("hwpush-" + token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msg, "UTF-8");
            PushMessage pushMessage = PushMessage.parse(content);
            Logger.log(pushMessage.toString());
            // The notification is shown before the broadcast, so an exception thrown while showing
            // also skips the 1004 log broadcast.
            showNotification(context, pushMessage);

            Intent intent = new Intent("com.dalmelia.push.ClickReceiver");
            intent.setPackage(context.getPackageName());
            intent.putExtra("receiver_type", 1004);
            intent.putExtra("extra_click", pushMessage);
            context.getApplicationContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the same notification as ClickReceiver does, but a tap broadcasts type 1005, and no
     * customization hook is applied before build().
     */
    private void showNotification(Context context, PushMessage pushMsg) {
        String msg = pushMsg.content;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = context.getApplicationInfo();
        String appName = (String) pm.getApplicationLabel(ai);
        Drawable icon = ai.loadIcon(pm);
        BitmapDrawable bd = (BitmapDrawable) icon;
        Bitmap largeIcon = bd.getBitmap();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(context.getApplicationInfo().icon);
        builder.setTicker(msg);
        builder.setContentTitle(appName);
        builder.setContentText(msg);
        builder.setAutoCancel(true);
        Intent intent = new Intent("com.dalmelia.push.ClickReceiver");
        intent.setPackage(context.getPackageName());
        intent.putExtra("receiver_type", 1005);
        intent.putExtra("extra_click", pushMsg);
        // The random request code keeps every notification's extras separate under
        // FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        Logger.log("=========================");
        Logger.log("=========================");
        Logger.log("=========================");
        Logger.log(event + " " + extras);
        Logger.log("收到通知附加消息： " + extras.getString("pushMsg"));
        Logger.log("=========================");
        Logger.log("=========================");
        Logger.log("=========================");
        // Opening a notification and tapping one of its buttons both count as a click.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the default when no id is present, and in that case nothing is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }

            //上报打开
            Intent intent = new Intent("com.dalmelia.push.ClickReceiver");
            intent.setPackage(context.getPackageName());
            intent.putExtra("receiver_type", 1005);
            String extMessage = extras.getString("pushMsg");
            if (!TextUtils.isEmpty(extMessage)) {
                // "pushMsg" may hold several messages, and only the last one is attached. If the
                // string is empty or parses to nothing, the broadcast still goes out without
                // "extra_click", and ClickReceiver then reports nothing.
                List<PushMessage> pmList = PushMessage.parseList(extMessage);
                if (pmList != null && !pmList.isEmpty()) {
                    intent.putExtra("extra_click", pmList.get(pmList.size() - 1));
                }
            }
            context.getApplicationContext().sendBroadcast(intent);
        } else if (Event.PLUGINRSP.equals(event)) {
            final int TAG_RESULT = 1;
            final int LBS_RESULT = 2;
            // A missing "reportType" gives -1, which matches neither constant, so the logged
            // prefix stays empty.
            int type = extras.getInt("reportType", -1);
            boolean result = extras.getBoolean("isReportSuccess", false);

            String reportTypeStr = "";
            if (TAG_RESULT == type) {
                reportTypeStr = "LBS report result :";
            } else if (LBS_RESULT == type) {
                reportTypeStr = "TAG report result :";
            }
            Logger.log(reportTypeStr + result);
        }
        // The base class sees every event after this method's own handling.
        super.onEvent(context, event, extras);
    }
}
