/*
 * Callback interface for item clicks, with the view and position or position alone.
 */
package com.prisadex.ClassClockRoom.listener;

import android.view.View;

public interface ItemClickListener {
	void onItemClick(View v, int position);

	void onPositionClick(int position);
}
