/*
 * Callback interface that hands a single String result to its receiver.
 */
package com.prisadex.ClassClockRoom.listener;

public interface StringCallback {
	void onResult(String val);
}
