package com.prisadex.ClassClockRoom.listener;

/**
 * Callback interface that reports a switch's new on or off state.
 */
public interface ToggleListener {
	void onToggled(boolean on);
}
