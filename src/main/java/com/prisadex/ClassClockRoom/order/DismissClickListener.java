/*
 * Dialog button handler that only dismisses the dialog, leaving the order list and any pending
 * deletion untouched.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissClickListener implements OnClickListener {
	
	final MineOrderFragment owner;
	DismissClickListener(MineOrderFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
