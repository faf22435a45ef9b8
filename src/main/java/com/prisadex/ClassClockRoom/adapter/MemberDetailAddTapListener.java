/*
 * Click listener that, like MemberDetailAddClickListener, calls the adapter listener's onAddClick
 * with no arguments on every click.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class MemberDetailAddTapListener implements View.OnClickListener {

    final MemberDetailAdapter adapter;

    MemberDetailAddTapListener(MemberDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddClick();
    }
}
