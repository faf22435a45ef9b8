/*
 * Reacts to screen broadcasts and skips any action identical to the previous one this instance
 * saw. Only screen-off does work: if the foreground flag in preferences is true, or absent (it
 * defaults to true), it clears the flag and records a logout with AnalyticsTracker. The screen-on
 * and user-present branches do nothing.
 */
package com.prisadex.ClassClockRoom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class LockReceiver extends BroadcastReceiver
{
	/**
	 * Last handled action for this receiver instance; null until the first broadcast.
	 */
	private String lastAction = null;	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Example: SCREEN_OFF followed by another SCREEN_OFF handles only the first, while
		// SCREEN_OFF, SCREEN_ON, SCREEN_OFF handles all three.
		if (lastAction == null || !lastAction.equals(intent.getAction()))
		{
			lastAction = intent.getAction();
		}
		else
		{
			return;
		}
		if(Intent.ACTION_SCREEN_ON.equals(lastAction))
		{
			//屏幕亮
		}
		else if(Intent.ACTION_SCREEN_OFF.equals(lastAction))
		{
			//屏幕灭
			if(PrefsUtil.getBoolean(ContextUtils.getAppContext(), "count_isrunningforeground", true))
			{
				// Clearing the flag before recording means later screen-offs skip the logout until
				// the flag is set to true again.
				PrefsUtil.putBoolean(ContextUtils.getAppContext(), "count_isrunningforeground", false);
				AnalyticsTracker.getInstance().recordLogout(true);
			}
		}
		else if(Intent.ACTION_USER_PRESENT.equals(lastAction))
		{
			//开锁
		}
	}
}
