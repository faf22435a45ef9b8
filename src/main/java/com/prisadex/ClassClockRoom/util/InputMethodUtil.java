/*
 * Reports whether the input method manager says an input method is active, and false when the
 * service is unavailable.
 */
package com.prisadex.ClassClockRoom.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

	/**
	 * Whether the input method is active.
	 */
	public static boolean isActive(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm != null && imm.isActive();
	}
}
