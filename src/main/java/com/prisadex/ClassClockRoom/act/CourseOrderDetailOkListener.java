/*
 * Dialog button handler that closes the dialog first and then asks CourseOrderDetailActivity to
 * cancel the order.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class CourseOrderDetailOkListener implements DialogInterface.OnClickListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailOkListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//取消对话框
		dialog.dismiss();
		//取消订单
		activity.cancelOrder();
	}
}
