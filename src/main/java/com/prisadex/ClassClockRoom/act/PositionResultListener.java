/*
 * Finishes the order edit screen with custom result code 3 and the activity's position as an
 * extra, so the caller receives which list entry the edit concerned.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

class PositionResultListener implements OnClickListener {

    final OrderEditDetailActivity activity;

    PositionResultListener(OrderEditDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Intent i = new Intent();
        i.putExtra("position", this.activity.position);
        this.activity.setResult(3, i);
        this.activity.finish();
	}
}
