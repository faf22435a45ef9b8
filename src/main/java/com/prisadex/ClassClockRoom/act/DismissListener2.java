/*
 * Dialog button listener for MineOrderActivity dialogs that closes the dialog on click and does
 * nothing else.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class DismissListener2
        implements DialogInterface.OnClickListener
{
    
    private final MineOrderActivity activity;
    
    DismissListener2(MineOrderActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    
}
