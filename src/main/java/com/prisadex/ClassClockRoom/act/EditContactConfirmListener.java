/*
 * Dialog button handler that closes the dialog and then calls EditContactActivity.onConfirmed to
 * go on with the confirmed action.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class EditContactConfirmListener implements DialogInterface.OnClickListener {
	
	private final EditContactActivity activity;
	
	EditContactConfirmListener(EditContactActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//关闭对话框
		dialog.dismiss();
		activity.onConfirmed();
	}
	
}
