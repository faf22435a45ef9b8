/*
 * Finishes removing a day row once its collapse animation ends. It drops the entry from dayList
 * and renumbers the titles that follow, then flags the row's view holder as checked, refreshes the
 * adapter and resets the content background to black.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.view.animation.Animation;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.ItemViews;
import com.prisadex.ClassClockRoom.bean.DayTimeData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class DayRemoveAnimationListener implements Animation.AnimationListener {

    final ReservationDateLittleDayActivity activity;
    final int position;
    final View view;

    DayRemoveAnimationListener(ReservationDateLittleDayActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal waits for the animation to end so the row stays visible while it collapses; the
        // following entries shift down into this position.
        activity.dayList.remove(position);

        // 后面各项的序号依次减一
        for(int mm = position; mm < activity.dayList.size(); mm++) {
            DayTimeData day = activity.dayList.get(mm);
            // Titles are read as a label, a space and an integer, so a following title ending in 4
            // becomes one ending in 3. A title with no space, or with a non-numeric second part,
            // throws here.
            String[] abc = day.getDayTitle().split(" ");
            day.setDayTitle(abc[0] + " " + (Integer.valueOf(abc[1]) - 1));
            activity.dayList.get(mm).setDayTitle(abc[0] + " " + (Integer.valueOf(abc[1]) - 1));

        }
        ((ItemViews) view.getTag()).checked = true;
        // The adapter is notified after the list edits so the rows rebind with their new titles.
        activity.dayAdapter.notifyDataSetChanged();
        activity.contentLayout.setBackgroundColor(ContextUtils.getColor(R.color.black));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
