/*
 * Button handler whose single action is dismissing its dialog; the order detail activity it holds
 * is not used.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissClickListenerTwo implements OnClickListener {

    final OrderDetailActivity activity;

    DismissClickListenerTwo(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
