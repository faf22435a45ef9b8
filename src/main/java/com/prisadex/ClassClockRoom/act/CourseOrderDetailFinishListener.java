/*
 * Closes the dialog, then ends CourseOrderDetailActivity. RESULT_OK is set before finish so the
 * caller's onActivityResult gets a success code.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.Activity;
import android.content.DialogInterface;

class CourseOrderDetailFinishListener implements DialogInterface.OnClickListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailFinishListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//关闭对话框，并退出页面
		dialog.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
}
