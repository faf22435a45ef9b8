/*
 * Shows the user's orders on a two-page ViewPager with two tab labels kept in step with it.
 * onCreate reads status, defaulting to "all", builds the pager adapter with this activity, and
 * opens the page given by the "tab" extra. Tab taps move the pager, and onPageSelected moves the
 * highlight.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseFragmentActivity;

/**
 * My orders: a classroom tab (MineOrderFragment) and a course tab (CourseOrderFragment). The
 * "status" extra filters both lists ("all" when absent); "tab" picks the page shown first.
 */
public class NewMineOrderActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Package-visible for the pager adapter, which receives this activity.
     */
    String status;
    private ViewPager viewPager;
    private TextView roomTab, courseTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mine_order);
        status = getIntent().getStringExtra("status");
        if (status == null) {
            status = "all";
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_orders);
        findViewById(R.id.rl_back).setOnClickListener(this);
        roomTab = (TextView) findViewById(R.id.tv_tab_room);
        courseTab = (TextView) findViewById(R.id.tv_tab_course);
        roomTab.setOnClickListener(this);
        courseTab.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_orders);
        viewPager.setAdapter(new NewMineOrderPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        int tab = getIntent().getIntExtra("tab", 0);
        viewPager.setCurrentItem(tab);
        // Called by hand because setting a new pager to the page it already shows, such as tab 0,
        // fires no page-change event, which would leave both tabs unhighlighted.
        onPageSelected(tab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_tab_room:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_course:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 clears both highlights.
        roomTab.setSelected(position == 0);
        courseTab.setSelected(position == 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
