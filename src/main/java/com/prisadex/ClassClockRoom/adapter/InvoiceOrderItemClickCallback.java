/*
 * Callback receiving the tapped view and its row position from the invoice order list.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

public interface InvoiceOrderItemClickCallback {

    public void onInvoiceItemClick(View v, int position);
}
