package com.evdetra.sdk.utils;

import android.view.View;

/**
 * 让控件取得焦点
 */
public class FocusUtil {

    public static void setForceFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
