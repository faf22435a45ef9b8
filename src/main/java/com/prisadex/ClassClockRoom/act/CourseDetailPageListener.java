/*
 * Keeps the course detail banner's dot indicators in step with the ViewPager page. Only
 * onPageSelected does any work.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v4.view.ViewPager;

/**
 * 课程详情页面切换监听器
 */
class CourseDetailPageListener implements ViewPager.OnPageChangeListener {

    final CourseDetailActivity activity;

    CourseDetailPageListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (activity.pageItems.size() > 1) {
            // The modulo maps a position past the end back onto a real item. For example, position
            // 7 with 3 items selects dot 1. The old dot is disabled before the new one is enabled.
            int p = position % activity.pageItems.size();
            activity.indicatorLayout.getChildAt(activity.currentIndex).setEnabled(false);
            activity.indicatorLayout.getChildAt(p).setEnabled(true);
            activity.currentIndex = p;
        } else {
            // With one item or none, the pager is held on page 0.
            activity.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
