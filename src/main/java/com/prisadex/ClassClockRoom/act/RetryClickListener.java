/*
 * Dialog button that dismisses its dialog first and then asks the order detail activity to retry.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class RetryClickListener implements OnClickListener {

    final OrderDetailActivity activity;

    RetryClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        this.activity.retry();
    }
}
