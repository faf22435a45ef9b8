/*
 * Click listener that reads the holder's position when the click happens and hands it to the
 * MemberDetailAdapter listener's onItemClick. This matches the behavior of
 * MemberDetailSelectClickListener.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

class MemberDetailSelectTapListener implements View.OnClickListener {

    final CommonViewHolder item;
    final MemberDetailAdapter adapter;

    MemberDetailSelectTapListener(MemberDetailAdapter adapter, CommonViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(item.getPosition());
    }
}
