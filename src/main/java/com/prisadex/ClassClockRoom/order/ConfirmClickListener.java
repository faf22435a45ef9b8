/*
 * Dialog button handler that closes the dialog, then asks MineOrderFragment to delete the order
 * whose id was captured at construction.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ConfirmClickListener implements OnClickListener {
	
	/** 删除orderId */
	final String pendingValue;
	final MineOrderFragment owner;
	ConfirmClickListener(MineOrderFragment owner, String value) {
		this.owner = owner;
		pendingValue = value;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.deleteOrder(pendingValue);
	}
}
