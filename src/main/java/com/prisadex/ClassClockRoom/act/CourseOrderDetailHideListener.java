/*
 * Dialog button handler that closes its dialog on any button, with no other effect on the order
 * page.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class CourseOrderDetailHideListener implements DialogInterface.OnClickListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailHideListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//取消对话框
		dialog.dismiss();
	}
	
}
