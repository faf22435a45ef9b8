/*
 * Click listener that reports the item view captured at bind time and its bound position to the
 * adapter's dayListener through onItemClick.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class DateLittleDayItemClickListener implements View.OnClickListener {

    final View itemView;
    final int position;
    final DateLittleDayAdapter adapter;

    DateLittleDayItemClickListener(DateLittleDayAdapter adapter, View itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the stored itemView, not the clicked view v, so the callback gets the row view
        // whichever child fired the click.
        adapter.dayListener.onItemClick(itemView, position);
    }
}
