/*
 * Dialog button handler for CourseOrderDetailActivity whose only effect, on any button, is to
 * dismiss the dialog that raised it.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class CourseOrderDetailDialogDismissListener implements DialogInterface.OnClickListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailDialogDismissListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//关闭对话框
		dialog.dismiss();
	}
	
}
