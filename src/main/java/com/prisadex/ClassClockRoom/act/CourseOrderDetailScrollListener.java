/*
 * Scroll observer that hides the tip layout of CourseOrderDetailActivity on any scroll change,
 * whatever its direction or distance. Nothing here shows the tip again.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

import com.prisadex.ClassClockRoom.widget.ObservableScrollView;
import com.prisadex.ClassClockRoom.widget.OnScrollChangedListener;

class CourseOrderDetailScrollListener implements OnScrollChangedListener {
	
	private final CourseOrderDetailActivity activity;
	
	CourseOrderDetailScrollListener(CourseOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
		//滚动时隐藏提示
		activity.tipLayout.setVisibility(View.GONE);
	}
	
}
