package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

/**
 * Told which action button of which order row was tapped.
 */
public interface OrderActionListener {
    void onOrderAction(View view, int position);
}
