/*
 * Dialog button that closes its dialog and finishes the order detail screen with RESULT_OK (-1),
 * so a caller that started it for a result sees success.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ConfirmFinishListener implements OnClickListener {

    final OrderDetailActivity activity;

    ConfirmFinishListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
