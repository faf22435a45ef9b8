/*
 * Shows the followed teachers and courses as two pages of a ViewPager with a tab row above them.
 * Tab titles come from the pager adapter, and a tab tap moves the pager. Every page change, from a
 * swipe or a tap, goes through onPageSelected to color the tabs.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseFragmentActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * 我的关注: the teachers (tab 0) and the courses (tab 1) the user follows.
 */
public class MineWatchlistActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_watchlist);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.watchlist_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.watchlist_pager);
        MineWatchlistPagerAdapter adapter = new MineWatchlistPagerAdapter(this, getSupportFragmentManager());
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_watchlist_teacher),
                (TextView) findViewById(R.id.tv_watchlist_course)};
        for (int i = 0; i < tabs.length; i++) {
            // Tab i shows page i's title, so the order of the tabs array must match the adapter's
            // page order.
            tabs[i].setText(adapter.getPageTitle(i));
            tabs[i].setOnClickListener(this);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Called directly because the pager reports no selection for the first page it shows;
        // without this call no tab would start marked.
        onPageSelected(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_watchlist_teacher:
                // When the page actually changes, setCurrentItem leads to onPageSelected, which
                // updates the tabs.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_watchlist_course:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** The tab of the shown page is marked. */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab of the shown page is selected and red; every other tab is grey.
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(ContextUtils.getColor(i == position ? R.color.red : R.color.grey));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
