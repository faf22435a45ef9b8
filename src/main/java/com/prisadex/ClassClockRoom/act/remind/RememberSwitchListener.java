/*
 * Shows or hides the reminder-time row to match the general reminder switch. It sends the new
 * state to the server as "1" or "0" under is_remerber, then refreshes the sound row's visibility.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 提醒开关变化
 */
class RememberSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final RemindSetActivity activity;

	RememberSwitchListener(RemindSetActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			// open remind, update server
			activity.timeLayout.setVisibility(View.VISIBLE);
			activity.postSetting("is_remerber", "1");
		} else {
			// close remind, update server
			activity.timeLayout.setVisibility(View.GONE);
			activity.postSetting("is_remerber", "0");
		}
		activity.updateDetailVisibility();
	}
}
