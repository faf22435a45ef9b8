/*
 * Dialog button listener that dismisses the dialog and then calls MineOrderActivity.deleteOrder
 * with the order id fixed at construction. It ignores the button index.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

/**
 * Listener on dialog confirming delete an order.
 */
class ConfirmDeleteListener
        implements DialogInterface.OnClickListener
{
    
    private final MineOrderActivity activity;
    
    private final String orderId;
    
    ConfirmDeleteListener(MineOrderActivity activity, String orderId)
    {
        this.activity = activity;
        this.orderId = orderId;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.deleteOrder(orderId);
    }
    
}
