/*
 * Hides the soft keyboard, starting either from an activity's focused view or from a given view's
 * window.
 */
package com.prisadex.ClassClockRoom.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class InputUtil {

    /** Hides the keyboard of the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing is done.
        if (focus != null) {
            hideKeyboardFrom(activity, focus);
        }
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Any view attached to the keyboard's window supplies the token; flags 0 asks for the
            // hide without the implicit-only restriction.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
