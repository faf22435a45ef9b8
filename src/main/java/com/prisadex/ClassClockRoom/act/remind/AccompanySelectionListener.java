/*
 * Forwards each change of the chosen reminder time to the screen, which then saves it or closes.
 */
package com.prisadex.ClassClockRoom.act.remind;

class AccompanySelectionListener implements SelectionListener {
	final RemindAccompanyActivity activity;

	AccompanySelectionListener(RemindAccompanyActivity a) {
		activity = a;
	}

	@Override
	public void onSelectionChanged() {
		activity.confirmSelection();
	}
}
