/*
 * LinearLayout that infers the soft keyboard's state from its own height changes and reports it to
 * a single listener.
 */
package com.evdetra.sdk.utils.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells the soft keyboard opening (-3) and closing (-2) from its height changes
 */
public class KeyboardListenLinearLayout extends LinearLayout {
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private IOnKeyboardStateChangedListener listener;

    public KeyboardListenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout has oldh zero and is skipped. A shrink reads as the keyboard opening
        // and a growth as closing; for example, 1800 to 1000 gives KEYBOARD_STATE_SHOW. Any height
        // change is reported, including one from rotation.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.onKeyboardStateChanged(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
        }
    }
}
