package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

/**
 * The first-run guide: four pages, the last of which leads to the main screen. Once it has been
 * left that way, the app starts on the main screen.
 */
public class GuideActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));
    }

    /** Leaves the guide for the main screen, for good. */
    public void enterMain() {
        PrefsUtil.put(this, "firstLogin", 1);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
