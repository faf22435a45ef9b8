/*
 * Keeps MineOrganizationActivity's page indicator text in step with the ViewPager, showing the
 * selected page over the activity's pageCount.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v4.view.ViewPager.OnPageChangeListener;

//页码监听  
class PageIndicatorListener implements OnPageChangeListener {
	final MineOrganizationActivity activity;

	PageIndicatorListener(MineOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		// ViewPager positions start at 0, so selecting position 2 with pageCount 5 shows "3/5".
		activity.pageIndicatorText.setText((new StringBuilder()).append(i + 1).append("/").append(activity.pageCount)
				.toString());
	}
}
