/*
 * Callback interface that hands a single boolean result to its receiver.
 */
package com.prisadex.ClassClockRoom.listener;

public interface BooleanCallback {
	void onResult(boolean val);
}
