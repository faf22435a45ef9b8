package com.prisadex.ClassClockRoom.common.listener;

/**
 * Told when all six digits of a PasswordView are typed.
 */
public interface OnFinishInputListener {
    void inputFinish();
}
