/*
 * Dialog button handler that only closes its dialog, leaving the order page and its data as they
 * were.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class CourseOrderDetailCloseListener implements DialogInterface.OnClickListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailCloseListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//关闭对话框
		dialog.dismiss();
	}
	
}
