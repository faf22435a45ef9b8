/*
 * Dialog button listener that closes the dialog and then asks MineOrderActivity to cancel the
 * order whose id was fixed at construction. It ignores which button was pressed.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

/**
 * Confirm cancel listener.
 */
class ConfirmCancelListener
        implements DialogInterface.OnClickListener
{
    
    
    private final MineOrderActivity activity;
    
    private final String orderId;
    
    ConfirmCancelListener(MineOrderActivity activity, String orderId)
    {
        this.activity = activity;
        this.orderId = orderId;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.cancelOrder(orderId);
    }
    
}
