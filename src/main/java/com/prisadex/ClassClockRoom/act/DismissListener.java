/*
 * Dialog button listener that only dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

/**
 * Dismiss order confirm dialog
 */
class DismissListener
        implements DialogInterface.OnClickListener
{
    
    private final MineOrderActivity activity;
    
    DismissListener(MineOrderActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    
}
