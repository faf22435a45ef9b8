package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * Told which view of which list row was tapped.
 */
public interface OnChildItemClickListener {
	void onChildItemClick(View view, int position);
}
