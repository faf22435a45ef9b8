/*
 * Shows one content fragment under a title bar and, when the user leaves through the top-left
 * control, reports whether the login flag changed while the screen was open. onCreate saves the
 * login flag from IndexCacheUtils before it wires the click listener. onClick compares that saved
 * value with the current one, puts the answer in the "is_login" extra, sets result code 1000 and
 * then calls onBackPressed, which hands navigation to AccountManager.navigateToMain.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseFragmentActivity;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.control.FragmentFactory;
import com.prisadex.ClassClockRoom.fragment.BaseFragment;
import com.prisadex.ClassClockRoom.util.IndexCacheUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class PersonalCenterActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView titleText;
    private BaseFragment contentFragment;
    private RelativeLayout loginLayout;
    /**
     * Login flag read once in onCreate, false when nothing is cached; onClick compares it with the
     * live value, so it must be set before any click can arrive.
     */
    private boolean wasLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        initFragment();
        wasLoggedIn = IndexCacheUtils.getValue(this, getResources().getString(R.string.is_login), false);
        loginLayout = (RelativeLayout) findViewById(R.id.rl_nav_left);
        titleText = (TextView) findViewById(R.id.tv_top_title);
        titleText.setText(getResources().getString(R.string.personal_center_title));
        loginLayout.setOnClickListener(this);
    }

    /**
     * Builds the fragment from the factory with key 3 and replaces whatever is in content_layout;
     * commit only schedules the transaction, so the fragment is attached after onCreate returns.
     */
    private void initFragment() {
        FragmentFactory fragmentFactory = new FragmentFactory();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        contentFragment = fragmentFactory.createFragment(3);
        ft.replace(R.id.content_layout, contentFragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // The system back key and the nav button both end up here; super is not called, so the
        // default finish does not run and AccountManager.navigateToMain decides where to go.
        AccountManager.getInstance().navigateToMain(this, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_nav_left: {
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_038");
                Intent intent = new Intent();
                // report whether the login state changed while this screen was open
                if (wasLoggedIn == IndexCacheUtils.getValue(this, getResources().getString(R.string.is_login), false)) {
                    intent.putExtra("is_login", false);
                } else {
                    intent.putExtra("is_login", true);
                }
                // The result is set before onBackPressed so it is already in place when the
                // navigation call runs.
                setResult(1000, intent);
                onBackPressed();
                break;
            }

        }

    }
}
