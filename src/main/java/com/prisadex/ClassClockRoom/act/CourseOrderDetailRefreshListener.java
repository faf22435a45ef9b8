/*
 * Dialog button handler that closes the dialog first and then starts a refund through
 * CourseOrderDetailActivity.refundOrder.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class CourseOrderDetailRefreshListener implements DialogInterface.OnClickListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailRefreshListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//取消对话框
		dialog.dismiss();
		//申请退款
		activity.refundOrder();
	}
	
}
