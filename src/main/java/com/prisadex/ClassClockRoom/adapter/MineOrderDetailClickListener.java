/*
 * Click handler that passes the clicked view and the holder's position to the order adapter's
 * onItemClick2 callback.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

class MineOrderDetailClickListener implements View.OnClickListener {
    final CommonViewHolder item;
    final MineOrderAdapter adapter;

    MineOrderDetailClickListener(MineOrderAdapter adapter, CommonViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time, not when the listener is created.
        adapter.listener.onItemClick2(v, item.getPosition());
    }
}
