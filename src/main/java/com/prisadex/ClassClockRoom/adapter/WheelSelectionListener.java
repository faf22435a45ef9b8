package com.prisadex.ClassClockRoom.adapter;

public interface WheelSelectionListener {

    /**
     * Two callbacks: onItemClick carries an int index, and onAddClick carries nothing.
     */
    void onAddClick();
    void onItemClick(int index);
}
