/*
 * Click listener that sends the clicked view and the holder's position to the adapter's listener
 * through onInvoiceItemClick. The position is read from item.getPosition() when the click happens,
 * not when the listener is built.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

class InvoiceOrderClickListener implements View.OnClickListener {

    final CommonViewHolder item;
    final InvoiceOrderAdapter adapter;

    InvoiceOrderClickListener(InvoiceOrderAdapter adapter, CommonViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.onInvoiceItemClick(v, item.getPosition());
    }
}
