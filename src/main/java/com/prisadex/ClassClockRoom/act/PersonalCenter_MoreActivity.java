/*
 * Offers the version screen, a call to the service phone, and signing out. Signing out writes "-1"
 * as the user id and a false login state, and returns RESULT_OK so the screen that opened this one
 * can react.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * 更多: the version screen, the service phone, and signing out.
 */
public class PersonalCenter_MoreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalcenter_more;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_more);
    }

    @Override
    protected void initData() {
        // A user id of "-1" means nobody is signed in, the same value logout writes, so the
        // sign-out entry is hidden.
        findViewById(R.id.tv_more_logout).setVisibility("-1".equals(StringUtil.getUid()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_more_version).setOnClickListener(this);
        findViewById(R.id.rl_more_service).setOnClickListener(this);
        findViewById(R.id.tv_more_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_more_version:
                startActivity(new Intent(this, PersonalCenter_MoreVersionActivity.class));
                break;
            case R.id.rl_more_service:
                // The message names the service phone; the call and dismiss actions belong to the
                // two listeners.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.more_call_service, getString(R.string.service_phone)))
                        .setPositiveButton(R.string.more_call, new MoreCallPhoneClickListener(this))
                        .setNegativeButton(android.R.string.cancel, new MoreDismissClickListener(this))
                        .show();
                break;
            case R.id.tv_more_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /** Forgets the signed-in user: the screens then offer signing in again. */
    private void logout() {
        // The sign-out is recorded before the user id is cleared.
        AnalyticsTracker.getInstance().recordLogout(false);
        // Both values are written because initData checks the id, while other screens may read the
        // login state.
        PrefsUtil.putString(this, getString(R.string.userId), "-1");
        PrefsUtil.putBoolean(this, getString(R.string.loginState), false);
        ContextUtils.showToast(R.string.logout_done);
        // RESULT_OK tells the opening screen the user changed, so it can redraw.
        setResult(RESULT_OK);
        finish();
    }
}
