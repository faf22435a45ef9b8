package com.prisadex.ClassClockRoom.common.callback;

import android.view.View;

/**
 * Told when the delete mark of a time slot row is tapped.
 */
public interface TimeListListener {
	void onTimeDelete(View view, int position);
}
