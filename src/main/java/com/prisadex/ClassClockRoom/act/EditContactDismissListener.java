/*
 * Dialog button handler that only closes its dialog, leaving the contact being edited untouched.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class EditContactDismissListener implements DialogInterface.OnClickListener {
	
	private final EditContactActivity activity;
	
	EditContactDismissListener(EditContactActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//关闭对话框
		dialog.dismiss();
	}
	
}
