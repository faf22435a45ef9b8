/*
 * Touch listener for CourseMoreActivity that returns false for every event, so touches pass on to
 * the view's normal handling.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.MotionEvent;
import android.view.View;

class CourseMoreTouchListener implements View.OnTouchListener {
	
	private final CourseMoreActivity activity;
	
	CourseMoreTouchListener(CourseMoreActivity activity) {
		this.activity = activity;
	}
	
	@Override public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
