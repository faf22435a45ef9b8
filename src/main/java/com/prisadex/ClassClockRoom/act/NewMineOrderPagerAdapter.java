/*
 * Feeds NewMineOrderActivity's ViewPager two order pages: a MineOrderFragment at position 0 and a
 * CourseOrderFragment at position 1, with getCount fixed at 2. Each fragment gets a Bundle whose
 * "status" entry copies the activity's status field at the moment getItem runs. A later change to
 * that field does not reach fragments already built and held by the adapter.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisadex.ClassClockRoom.order.BasePageFragment;
import com.prisadex.ClassClockRoom.order.CourseOrderFragment;
import com.prisadex.ClassClockRoom.order.MineOrderFragment;

class NewMineOrderPagerAdapter extends FragmentPagerAdapter {
    final NewMineOrderActivity activity;

    public NewMineOrderPagerAdapter(NewMineOrderActivity newMineOrderActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = newMineOrderActivity;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Placeholder title for any position other than 0 or 1.
        String s = "not found";
        switch (i) {
            case 0:
                s = "\u8BFE\u5BA4";
                break;
            case 1:
                s = "\u8BFE\u7A0B";
                break;
        }
        return s;
    }

    @Override
    public Fragment getItem(int i) {
        // Stays null for positions outside 0 and 1.
        BasePageFragment basefragment2 = null;
        Bundle bundle;
        switch (i) {
            case 0:
                basefragment2 = new MineOrderFragment();
                // Each fragment gets its own Bundle; setArguments must be called before the
                // fragment is attached, which is why it follows construction directly.
                bundle = new Bundle();
                bundle.putString("status", activity.status);
                basefragment2.setArguments(bundle);
                break;
            case 1:
                basefragment2 = new CourseOrderFragment();
                bundle = new Bundle();
                bundle.putString("status", activity.status);
                basefragment2.setArguments(bundle);
                break;
        }
        return basefragment2;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
