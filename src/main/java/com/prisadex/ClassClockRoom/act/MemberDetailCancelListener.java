/*
 * Dialog button listener for MemberDetailActivity. It cancels the dialog rather than dismissing
 * it, so any cancel listener set on the dialog also fires.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

/**
 * Listener cancelling dialog
 * 
 */
class MemberDetailCancelListener
        implements DialogInterface.OnClickListener
{
    
    private final MemberDetailActivity activity;
    
    MemberDetailCancelListener(MemberDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
    
}
