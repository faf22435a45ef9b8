/*
 * Callback interface with separate confirm and cancel outcomes for an action.
 */
package com.prisadex.ClassClockRoom.listener;

public interface ActionListener {
	void onConfirm();

	void onCancel();
}
