/*
 * Fades in the teacher detail title bar and its text, and fades out the shadow, as the page
 * scrolls. Both are driven by the vertical offset y measured against 216dp.
 */
package com.prisadex.ClassClockRoom.act;

import android.graphics.Color;

import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.ObservableScrollView;
import com.prisadex.ClassClockRoom.widget.OnScrollChangedListener;

class TeacherDetailScrollListener implements OnScrollChangedListener
{
  final TeacherDetailActivity activity;

  TeacherDetailScrollListener(TeacherDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY)
  {
    // Fading happens only within the first 216dp; beyond that the title bar is opaque and the
    // shadow clear.
    if (y < ContextUtils.dpToPx(216))
    {
      // Alpha grows linearly from 0 to 255: if 216dp is 648px, y = 324 gives 255*324/648 = 127
      // after integer division.
      int alpha = 255 * y / ContextUtils.dpToPx(216);
      this.activity.titleBarLayout.getBackground().setAlpha(alpha);
      this.activity.titleTextView.setTextColor(Color.argb(alpha, 102, 102, 102));
      // The shadow alpha falls from 102 to 0 over the same range: y = 324 of 648 gives 102 - 51 =
      // 51.
      int shadowFade = 102 * y / ContextUtils.dpToPx(216);
      this.activity.shadowView.getBackground().setAlpha(102 - shadowFade);
    }
    else
    {
      this.activity.titleBarLayout.getBackground().setAlpha(255);
      this.activity.titleTextView.setTextColor(Color.argb(255, 102, 102, 102));
      this.activity.shadowView.getBackground().setAlpha(0);
    }
  }
}
