/*
 * Sends the system-message reminder switch state to the server as "1" or "0" under
 * is_sys_remerber, then refreshes the sound row's visibility.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.widget.CompoundButton;

/**
 * 系统消息提醒开关变化
 */
class SysRememberListener implements CompoundButton.OnCheckedChangeListener {
	final RemindSetActivity activity;

	SysRememberListener(RemindSetActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			// open sys, update server
			activity.postSetting("is_sys_remerber", "1");
		} else {
			// close sys, update server
			activity.postSetting("is_sys_remerber", "0");
		}
		activity.updateDetailVisibility();
	}
}
