/*
 * Handles MiPush SDK callbacks. Pass-through and arrival messages are only logged. A notification
 * click is forwarded to ClickReceiver as type 1003 and carries the MiPushMessage itself, from
 * whose extras ClickReceiver reads the push id. Command results with code 0 update this instance's
 * fields for registration id, alias, account, topic and accepted time window. A successful
 * registration result also sets, through MiPushClient, an alias made of "mipush-" plus the device
 * id.
 */
package com.dalmelia.push;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.dalmelia.push.util.Logger;

import java.util.List;

public class MiPushMsgReceiver extends PushMessageReceiver {
	/**
	 * These fields are written only from command callbacks on this instance; of them, only mRegId
	 * and alias are read, and only for logging.
	 */
	private String mRegId;
	@SuppressWarnings("unused")
	private String account;
	private String topic;
	private String alias;
	@SuppressWarnings("unused")
	private String acceptStartTime;
	@SuppressWarnings("unused")
	private String acceptEndTime;

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		Logger.log("onReceivePassThroughMessage:" + message.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		Logger.log("onNotificationMessageClicked:" + message.getContent());

		Intent intent = new Intent("com.dalmelia.push.ClickReceiver");
		intent.setPackage(context.getPackageName());
		intent.putExtra("receiver_type", 1003);
		// The whole MiPushMessage travels as a Serializable extra, so ClickReceiver can read its
		// extras map.
		intent.putExtra("extra_click", message);
		context.getApplicationContext().sendBroadcast(intent);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		Logger.log("onNotificationMessageArrived:" + message.getContent());
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage result) {
	
		Logger.log("onCommandResult:" + result.getCommand());
		String command = result.getCommand();
		List<String> arguments = result.getCommandArguments();
		// The first and second command arguments are null when the list is null or too short, so
		// every branch can read them without bounds checks.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			// A result code of 0 is treated as success in every branch.
			if (result.getResultCode() == 0) {
				mRegId = cmdArg1;
				Logger.log("register success, mRegId=" + mRegId);
			} else {
				Logger.log("register failure");
			}
		} else if ("set-alias".equals(command)) {
			if (result.getResultCode() == 0) {
				alias = cmdArg1;
				Logger.log("set alias success, mAlias=" + alias);
			} else {
				Logger.log("set alias failure");
			}
		} else if ("unset-alias".equals(command)) {
			if (result.getResultCode() == 0) {
				// On unset, the field is also overwritten with that command's argument.
				alias = cmdArg1;
			}
		} else if ("set-account".equals(command)) {
			if (result.getResultCode() == 0) {
				account = cmdArg1;
			}
		} else if ("unset-account".equals(command)) {
			if (result.getResultCode() == 0) {
				account = cmdArg1;
			}
		} else if ("subscribe-topic".equals(command)) {
			if (result.getResultCode() == 0) {
				topic = cmdArg1;
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (result.getResultCode() == 0) {
				topic = cmdArg1;
			}
		} else if ("accept-time".equals(command)) {
			// The accepted time window uses both arguments: the first is stored as the start and
			// the second as the end.
			if (result.getResultCode() == 0) {
				acceptStartTime = cmdArg1;
				acceptEndTime = cmdArg2;
			}
		} else {
			// Commands not listed above only log the reason the SDK gives.
			Logger.log("onCommandResult reason:" + result.getReason());
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage result) {
		Logger.log("onReceiveRegisterResult:" + result.getCommand());
		String command = result.getCommand();
		List<String> arguments = result.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		if ("register".equals(command)) {
			if (result.getResultCode() == 0) {
				mRegId = cmdArg1;
				String deviceId =  DeviceUtils.getDeviceId(context);
				// The alias is "mipush-" followed by whatever DeviceUtils returns for this
				// context.
				String udid = "mipush-" + deviceId;
				Logger.log("udid" + udid);
				// The application context is used here rather than the callback's context.
				MiPushClient.setAlias(context.getApplicationContext(), udid, null);
				Logger.log("register success，" + " mRegId=" + mRegId);
			}
		} else {
			Logger.log("onReceiveRegisterResult reason:" + result.getReason());
		}
	}
}
