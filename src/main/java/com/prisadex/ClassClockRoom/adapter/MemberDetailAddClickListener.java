/*
 * Click listener that forwards each tap to the MemberDetailAdapter listener's onAddClick, passing
 * no view or position.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class MemberDetailAddClickListener implements View.OnClickListener {

    final MemberDetailAdapter adapter;
    MemberDetailAddClickListener(MemberDetailAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.onAddClick();
    }
}
