/*
 * Receives the wrapped room index that RoomPagerAdapter finds matching the pending order.
 */
package com.prisadex.ClassClockRoom.adapter;

public interface OnRoomSelectedListener {

    void onRoomSelected(int index);
}
