/*
 * Maps a tab index to a new page. Each call builds a fresh fragment, so the caller must keep the
 * returned page if it wants to reuse it.
 */
package com.prisadex.ClassClockRoom.control;

import com.prisadex.ClassClockRoom.fragment.BaseFragment;
import com.prisadex.ClassClockRoom.fragment.ExperienceClassFragment;
import com.prisadex.ClassClockRoom.fragment.IndexFragment;
import com.prisadex.ClassClockRoom.fragment.PersonalCenterFragment;
import com.prisadex.ClassClockRoom.fragment.ThemeTemplateFragment;

/**
 * Makes the main screen's tab pages: 0 home, 1 topics, 2 experience courses; and 3, the personal
 * center that PersonalCenterActivity shows.
 */
public class FragmentFactory {

    /**
     * For example, index 2 yields a new ExperienceClassFragment on every call.
     */
    public BaseFragment createFragment(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new ThemeTemplateFragment();
            case 2:
                return new ExperienceClassFragment();
            case 3:
                return new PersonalCenterFragment();
            // Any index outside 0 to 3, such as -1 or 4, falls here and yields null, so a caller
            // must check the result before adding it.
            default:
                return null;
        }
    }
}
