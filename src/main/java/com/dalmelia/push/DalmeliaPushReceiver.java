/*
 * Takes a PushMessage from the "payload" extra and forwards it to ClickReceiver as a type 1001
 * broadcast within this app's package. There it is shown as a notification and logged.
 */
package com.dalmelia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmelia.push.model.PushMessage;

public class DalmeliaPushReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		PushMessage pushMessage = (PushMessage) intent.getExtras().getSerializable("payload");
		sendClickBroadcast(context, pushMessage);
	}

	/**
	 * onReceive is final, so this overridable method is the only place to change how the message
	 * is forwarded.
	 */
	protected void sendClickBroadcast (Context context, PushMessage pushMessage) {
		Intent intent = new Intent("com.dalmelia.push.ClickReceiver");
		intent.setPackage(context.getPackageName());
		intent.putExtra("receiver_type", 1001);
		intent.putExtra("extra_click", pushMessage);
		context.getApplicationContext().sendBroadcast(intent);
	}
}
