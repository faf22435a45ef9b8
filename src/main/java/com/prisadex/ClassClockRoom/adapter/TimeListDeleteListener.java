package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * The delete mark of a time slot row: the row's view is marked not to be reused and the slot is
 * handed to the adapter's listener.
 */
class TimeListDeleteListener implements View.OnClickListener {

	final TimeListAdapter adapter;
	final View view;
	final int position;

	TimeListDeleteListener(TimeListAdapter adapter, View view, int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((TimeListViewHolder) view.getTag()).needInflate = true;
		if (adapter.handler != null) {
			adapter.handler.onTimeDelete(view, position);
		}
	}
}
