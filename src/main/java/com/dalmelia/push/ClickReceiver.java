/*
 * Routes push callbacks by the integer "receiver_type" extra, which the receivers in this package
 * set on broadcasts to this action. Type 1001 shows an in-app notification and logs it. Types
 * 1002, 1003 and 1005 report a click with the message's push id, and 1004 is only logged. The
 * notification built here carries a PendingIntent back to this same action with type 1002, so
 * tapping it re-enters onReceive on the reporting path. Subclasses can change the protected
 * logging hooks and customizeNotification, but not the dispatch itself.
 */
package com.dalmelia.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalmelia.push.core.PushClient;
import com.dalmelia.push.model.PushMessage;
import com.dalmelia.push.util.Logger;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;
import java.util.UUID;

/**
 * SDK获取通知点击消息的回调
 * 1001/1002 游云推送，1003 小米推送，1004/1005 华为推送
 */
public class ClickReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Intents with any other action fall through and do nothing.
		if ("com.dalmelia.push.ClickReceiver".equals(intent.getAction())) {
			// A missing extra gives 0, which matches no branch, so the intent is dropped.
			int type = intent.getIntExtra("receiver_type", 0);

			if (type == 1001) {//游云推送消息，显示到通知栏
				// The senders in this package put a PushMessage under "extra_click" for types
				// 1001, 1002, 1004 and 1005, and a MiPushMessage for 1003, so each branch casts to
				// that type.
				PushMessage push = (PushMessage)intent.getSerializableExtra("extra_click");
				showNotification(context, push);
				logPassThroughMessage(context, push);
			} else if (type == 1002) {//点击自己显示的通知，需要上报
				PushMessage push = (PushMessage)intent.getSerializableExtra("extra_click");
				logClickSource(context, push);
				if (push != null) {
					reportClick(context, push.pushId);
				}
			} else if (type == 1003) {//小米推送，需要上报
				MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("extra_click");
				logClickSource(context, message);
				if (message != null) {
					Map<String, String> extra = message.getExtra();
					if (extra != null) {
						// The MiPush message carries the push id in its extras under "apiPushId";
						// a missing key gives null, which reportClick skips.
						String pushId = extra.get("apiPushId");
						reportClick(context, pushId);
					}
				}
			} else if (type == 1004) {//华为透传信息，不需要上报
				PushMessage push = (PushMessage)intent.getSerializableExtra("extra_click");
				logPassThroughMessage(context, push);
			} else if (type == 1005) {//华为点击回调，需要上报
				PushMessage push = (PushMessage)intent.getSerializableExtra("extra_click");
				logClickSource(context, push);
				// The Huawei onEvent path can send 1005 without "extra_click" when its pushMsg
				// extra is empty or yields no message, so push may be null here.
				if (push != null) {
					reportClick(context, push.pushId);
				}
			}
		}
	}

	/**
	 * Sends the id to the ClickReporter singleton together with the current PushClient.clientId, a
	 * null argument, 60 and the tag "click". A null or empty id sends nothing.
	 */
	private void reportClick(Context context, String pushId) {
		if (!TextUtils.isEmpty(pushId)) {
			ClickReporter.getInstance().report(pushId, PushClient.clientId, null,
					60, "click");
		}
	}

	/**
	 * Chooses the log line by runtime type only; a null push matches neither branch and logs
	 * nothing.
	 */
	protected void logClickSource(Context context, Object push) {
		if (push instanceof PushMessage) {//游云点击回调或华为点击回调
			Logger.log("Youyun Click Or Huawei Click");
		} else if (push instanceof MiPushMessage) {//来源于小米点击回调
			Logger.log("Xiaomi Click");
		}
	}

	protected void logPassThroughMessage(Context context, PushMessage pushMsg) {
		Logger.log("游云PUSH接收或华为透传消息:" + pushMsg.toString());
	}

	/**
	 * Hook applied just before build(); the builder returned here, changed or replaced, is the one
	 * that gets posted.
	 */
	protected NotificationCompat.Builder customizeNotification(NotificationCompat.Builder builder) {
		return builder;
	}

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
		// A tap targets this receiver as type 1002 with the same message, limited by setPackage to
		// this app.
		Intent intent = new Intent("com.dalmelia.push.ClickReceiver");
		intent.setPackage(context.getPackageName());
		intent.putExtra("receiver_type", 1002);
		intent.putExtra("extra_click", pushMsg);
		// A random request code keeps each PendingIntent distinct. Without it, FLAG_UPDATE_CURRENT
		// would overwrite the extras of an earlier notification's intent, and older taps would
		// report the newest push id.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);

		Notification notification = customizeNotification(builder).build();
		NotificationManager manager = (NotificationManager) context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is the current millisecond time cast to int, so messages posted at different
		// times normally appear side by side instead of replacing each other.
		manager.notify((int) System.currentTimeMillis(), notification);
	}

}
