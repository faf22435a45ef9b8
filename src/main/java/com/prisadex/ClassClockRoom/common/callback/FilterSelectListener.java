package com.prisadex.ClassClockRoom.common.callback;

/**
 * Told which item of a filter list (StatusPopupWindow) was picked.
 */
public interface FilterSelectListener {
    void onStatusSelected(int position);
}
