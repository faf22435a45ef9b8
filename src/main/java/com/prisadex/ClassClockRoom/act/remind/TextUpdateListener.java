/*
 * Puts the text picked in the sound dialog into the settings screen's sound label; it is neither
 * saved nor sent.
 */
package com.prisadex.ClassClockRoom.act.remind;

import com.prisadex.ClassClockRoom.listener.StringSelectionListener;

class TextUpdateListener implements StringSelectionListener {
	final RemindSetActivity activity;

	TextUpdateListener(RemindSetActivity a) {
		activity = a;
	}

	@Override
	public void onSelected(String text) {
		activity.soundText.setText(text);
	}
}
