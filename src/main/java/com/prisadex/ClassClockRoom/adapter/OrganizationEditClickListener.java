/*
 * Click handler that tells the organization edit adapter's listener which row was picked. It uses
 * the holder's position at the moment of the click.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

class OrganizationEditClickListener implements View.OnClickListener {
    final CommonViewHolder item;
    final MineOrganizationEditAdapter adapter;

    OrganizationEditClickListener(MineOrganizationEditAdapter adapter, CommonViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onIndexSelected(item.getPosition());
    }
}
