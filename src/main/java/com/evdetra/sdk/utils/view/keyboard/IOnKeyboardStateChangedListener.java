package com.evdetra.sdk.utils.view.keyboard;

/**
 * 软键盘状态: KeyboardListenLinearLayout.KEYBOARD_STATE_SHOW (-3) 或 KEYBOARD_STATE_HIDE (-2)
 */
public interface IOnKeyboardStateChangedListener {
    void onKeyboardStateChanged(int state);
}
