/*
 * Receives the reply to the paid enrolment posted from CourseCommitActivity. Both outcomes first
 * dismiss the shared loading dialog. A network failure then shows a toast, and a delivered body
 * goes to handleEnrollResult for parsing.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/** Reply of the enrolment submitted from the enrolment screen. */
class EnrollCourseRequestCallBack extends RequestCallBack<String> {

	private final CourseCommitActivity activity;

	EnrollCourseRequestCallBack(CourseCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Dismissed before handing on, so the dialog closes even if the handler throws or opens a
		// new screen.
		LoadingDialog.getInstance().dismiss();
		activity.handleEnrollResult(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		LoadingDialog.getInstance().dismiss();
		ContextUtils.showToast("请求网络失败");
	}
}
