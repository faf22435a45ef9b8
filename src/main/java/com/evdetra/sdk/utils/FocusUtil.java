/*
 * Forces focus onto a view by making it focusable, including in touch mode, before requesting
 * focus.
 */
package com.evdetra.sdk.utils;

import android.view.View;

/**
 * Gives a view the focus
 */
public class FocusUtil {

    public static void setForceFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
