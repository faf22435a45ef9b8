/*
 * Supplies a ViewPager with two watchlist pages for MineWatchlistActivity: position 0 is a
 * TeacherWatchlistFragment and position 1 a CourseWatchlistFragment, each with a fixed title.
 * getCount fixes the page count at 2, so the pager only asks for these positions, and titles and
 * fragments must stay aligned index for index.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisadex.ClassClockRoom.order.BasePageFragment;
import com.prisadex.ClassClockRoom.order.CourseWatchlistFragment;
import com.prisadex.ClassClockRoom.order.TeacherWatchlistFragment;

/**
 * Fragment切换滑动适配器
 */
class MineWatchlistPagerAdapter extends FragmentPagerAdapter {
    final MineWatchlistActivity activity;

    public MineWatchlistPagerAdapter(MineWatchlistActivity mineWatchlistActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = mineWatchlistActivity;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Any position outside 0 and 1 falls through the switch and keeps this placeholder title.
        String s = "not found";
        switch (i) {
            case 0:
                s = "\u8001\u5E08";
                break;
            case 1:
                s = "\u8BFE\u7A0B";
            break;
        }
        return s;
    }

    @Override
    public Fragment getItem(int i) {
        // Stays null for a position other than 0 or 1.
        BasePageFragment fragment = null;
        switch (i){
            case 0:
                // A fresh fragment is built on each call; FragmentPagerAdapter calls getItem only
                // when no fragment for that position is already held.
                fragment = new TeacherWatchlistFragment();
                break;
            case 1:
                fragment = new CourseWatchlistFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
