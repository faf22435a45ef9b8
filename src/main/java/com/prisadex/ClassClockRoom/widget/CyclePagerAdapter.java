/*
 * Feeds the banner's ViewPager straight from AutoCycleViewPager.pageViews, so the page count and
 * each page's view follow that list as it stands when the pager asks for them.
 */
package com.prisadex.ClassClockRoom.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the banner's page views as they are.
 */
class CyclePagerAdapter extends PagerAdapter {
	final AutoCycleViewPager pager;

	CyclePagerAdapter(AutoCycleViewPager pager) {
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return pager.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pager.pageViews.get(position);
		// A View can have only one parent and addView throws if it already has one, so the page is
		// detached from any old parent first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
