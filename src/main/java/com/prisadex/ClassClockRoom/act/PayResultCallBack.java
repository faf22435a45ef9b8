package com.prisadex.ClassClockRoom.act;

import android.content.Intent;

import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IPayResult;

/**
 * Outcome of paying an enrolment in the wallet: the result page says whether it was paid. A
 * cancelled payment shows as not paid, and the order stays to be paid later.
 */
class PayResultCallBack implements IPayResult {

	private final CourseCommitActivity activity;

	PayResultCallBack(CourseCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void payResult(int resultCode, String msg, String data) {
		String status;
		if (resultCode == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) {
			status = "pay_success";
		} else if (resultCode == EvdeTraResultCode.PAY_FAIL_CODE.getCode()
				|| resultCode == EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()) {
			status = "pay_fail";
		} else {
			return;
		}
		Intent intent = new Intent(activity, SignUpResultActivity.class);
		intent.putExtra("course_name", activity.courseDetail.getName());
		intent.putExtra("order1_id", activity.orderId);
		intent.putExtra("pay_status", status);
		intent.putExtra("entrance", 1);
		if ("1".equals(activity.courseType)) {
			intent.putExtra("class_times", activity.classStartTime);
		}
		activity.startActivity(intent);
	}
}
