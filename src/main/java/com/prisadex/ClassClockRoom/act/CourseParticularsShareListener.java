/*
 * Click handler whose only effect is a short toast with a fixed text; it neither reads the clicked
 * view nor changes the page.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

import com.prisadex.ClassClockRoom.util.ContextUtils;

class CourseParticularsShareListener implements View.OnClickListener {
	
	private final CourseParticularsActivity activity;
	
	CourseParticularsShareListener(CourseParticularsActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(View v) {
		ContextUtils.showToast("分享");
	}

}
