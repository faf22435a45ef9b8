/*
 * Keeps the teacher picture pager's indicator text in step with the selected page; the other two
 * page callbacks do nothing.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v4.view.ViewPager;

class TeacherPageChangeListener implements ViewPager.OnPageChangeListener
{
  final TeacherDetailActivity activity;

  TeacherPageChangeListener(TeacherDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    // Positions are zero-based, so page 0 of 4 reads "1/4".
    this.activity.pageIndicator.setText(position + 1 + "/" + this.activity.pageCount);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
