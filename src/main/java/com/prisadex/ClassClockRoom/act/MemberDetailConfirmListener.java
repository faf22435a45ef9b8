/*
 * Dialog button listener that dismisses the dialog first and then calls
 * MemberDetailActivity.onConfirm, so the activity's follow-up work runs with the dialog already
 * closed.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

/**
 * Listener handling confirmation
 * 
 */
class MemberDetailConfirmListener
        implements DialogInterface.OnClickListener
{
    
    private final MemberDetailActivity activity;
    
    MemberDetailConfirmListener(MemberDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.onConfirm();
    }
    
}
