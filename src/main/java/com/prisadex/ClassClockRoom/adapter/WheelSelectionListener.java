package com.prisadex.ClassClockRoom.adapter;

public interface WheelSelectionListener {

    /**
     * Two callbacks: onIndexChanged carries an int index, and onRefresh carries nothing.
     */
    void onRefresh();
    void onIndexChanged(int index);
}
