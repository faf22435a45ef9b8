/*
 * Empty dialog click handler: pressing the button triggers no action of its own, and the held
 * order edit activity is never read.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NoOpClickListenerTwo implements OnClickListener {

    final OrderEditDetailActivity activity;

    NoOpClickListenerTwo(OrderEditDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
	}
}
