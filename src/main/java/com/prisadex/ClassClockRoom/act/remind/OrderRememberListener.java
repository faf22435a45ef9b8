/*
 * Sends the booking-reminder switch state to the server as "1" or "0" under the is_order_remerber
 * action, then refreshes the sound row's visibility.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.widget.CompoundButton;

/**
 * 预约提醒开关变化
 */
class OrderRememberListener implements CompoundButton.OnCheckedChangeListener {
	final RemindSetActivity activity;

	OrderRememberListener(RemindSetActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			// open order, update server
			activity.postSetting("is_order_remerber", "1");
		} else {
			// close order, update server
			activity.postSetting("is_order_remerber", "0");
		}
		// Runs on both branches because the sound row depends on all three switches.
		activity.updateDetailVisibility();
	}
}
