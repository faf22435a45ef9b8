/*
 * Click handler that passes the clicked view and its holder's position to the order adapter's
 * onItemClick2.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

class MineOrderItemClickListener implements View.OnClickListener {
    final CommonViewHolder item;
    final MineOrderAdapter adapter;

    MineOrderItemClickListener(MineOrderAdapter adapter, CommonViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Calls the same onItemClick2 as MineOrderDetailClickListener, so only the clicked view
        // tells the two apart.
        adapter.listener.onItemClick2(v, item.getPosition());
    }
}
