/*
 * Supplies the guide pages for GuideActivity's pager. Every page is a new GuidePageFragment, told
 * through a layout_id argument which layout to show: guide0 to guide3 for positions 0 to 3.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.order.GuidePageFragment;

class GuidePagerAdapter extends FragmentPagerAdapter {
    
    private final GuideActivity activity;
    
    public GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override public int getCount() {
        // Must match the cases in getItem; a count above 4 would ask for positions that return
        // null.
        return 4;
    }

    @Override public Fragment getItem(int i) {
        // Stays null for any position outside 0 to 3.
        Fragment fragment = null;
        switch (i) {
        case 0:
            fragment = new GuidePageFragment();
            Bundle bundle0 = new Bundle();
            // Sent in the argument bundle so the fragment keeps its layout id when the system
            // recreates it.
            bundle0.putInt("layout_id", R.layout.guide0);
            fragment.setArguments(bundle0);
            break;
        case 1:
            fragment = new GuidePageFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("layout_id", R.layout.guide1);
            fragment.setArguments(bundle1);
            break;
        case 2:
            fragment = new GuidePageFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("layout_id", R.layout.guide2);
            fragment.setArguments(bundle2);
            break;
        case 3:
            fragment = new GuidePageFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("layout_id", R.layout.guide3);
            fragment.setArguments(bundle3);
            break;
        }
        return fragment;
    }
}
