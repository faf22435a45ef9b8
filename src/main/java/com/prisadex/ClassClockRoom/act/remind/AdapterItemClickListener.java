/*
 * Handles a tap on a time option's check icon: makes that option the only checked one, redraws the
 * list, records its time and notifies the listener.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.view.View;

import com.prisadex.ClassClockRoom.bean.RemindAccompanyBean;

class AdapterItemClickListener implements View.OnClickListener {
	final RemindAccompanyAdapter adapter;
	final RemindAccompanyBean bean;

	AdapterItemClickListener(RemindAccompanyAdapter adapter, RemindAccompanyBean b) {
		this.adapter = adapter;
		bean = b;
	}

	@Override
	public void onClick(View v) {
		adapter.selectExclusive(bean);
		adapter.notifyDataSetChanged();
		// selectExclusive has just checked this bean, so this holds whenever the bean belongs to
		// the adapter's list; selectedTime must be set before the listener reads it.
		if (bean.isIscheck()) {
			adapter.selectedTime = bean.getTime();
		}
		adapter.listener.onSelectionChanged();
	}
}
