package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.OnReadyListener;

/** Once the pay SDK is ready, asks for the pay order of the enrolment just made. */
class EnrollCourseControlCallBack implements OnReadyListener {

	private final CourseCommitActivity activity;

	EnrollCourseControlCallBack(CourseCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady() {
		activity.createOrder();
	}
}
