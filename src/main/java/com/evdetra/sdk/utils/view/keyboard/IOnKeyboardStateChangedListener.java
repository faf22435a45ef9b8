package com.evdetra.sdk.utils.view.keyboard;

/**
 * Soft keyboard state: KeyboardListenLinearLayout.KEYBOARD_STATE_SHOW (-3) or KEYBOARD_STATE_HIDE (-2)
 */
public interface IOnKeyboardStateChangedListener {
    void onKeyboardStateChanged(int state);
}
