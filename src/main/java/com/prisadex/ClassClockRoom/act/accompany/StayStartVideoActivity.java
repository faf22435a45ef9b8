/*
 * Shows a waiting screen for an accompany read session. The intent supplies the session, a page
 * type and a wifi flag. Page type 0 shows the start time and a remember switch, type 1 shows the
 * end time, and type 2 shows a cancel notice with a confirm dialog. The remember switch is
 * clickable only for a logged-in user. goToLogin starts LoginActivity with request code 1001. A
 * successful result reloads the login state and asks AccompanyRequest for the video state, and a
 * code 0 reply in onRequestResult replaces the session and redraws the switch.
 */
package com.prisadex.ClassClockRoom.act.accompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiResult;
import com.prisadex.ClassClockRoom.util.net.request.AccompanyRequest;
import com.prisadex.ClassClockRoom.widget.dialog.ConfirmDialog;

public class StayStartVideoActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.titleText)
    private TextView titleText;
    @ViewInject(R.id.backButton)
    private ImageView backButton;

    @ViewInject(R.id.tipLayout)
    RelativeLayout tipLayout;
    @ViewInject(R.id.closeButton)
    private ImageView closeButton;
    @ViewInject(R.id.timeText)
    private TextView timeText;
    @ViewInject(R.id.startLayout)
    private RelativeLayout startLayout;
    @ViewInject(R.id.rememberText)
    private TextView rememberText;
    @ViewInject(R.id.rememberSwitch)
    private SwitchCompat rememberSwitch;
    @ViewInject(R.id.endLayout)
    private RelativeLayout endLayout;

    /**
     * Session shown on this page; the data of a successful state request replaces it.
     */
    AccompanyRead accompanyInfo;
    /**
     * Read from prefs only when loggedIn is true; otherwise it keeps its previous value.
     */
    String savedPassword;
    /**
     * Cached login flag that decides whether the remember switch is usable.
     */
    boolean loggedIn;
    /**
     * Chooses the layout in initData. Any value other than 0, 1 or 2 leaves both layouts as
     * inflated and the time text unset.
     */
    private int pageType = 0;
    /**
     * Defaults to true when the extra is missing, and when true initData shows the wifi toast.
     */
    private boolean wifiOnly;

    @Override
    public void initIntent() {
        super.initIntent();
        accompanyInfo = getIntent().getParcelableExtra("param_string_accompanyread_info");
        pageType = getIntent().getIntExtra("param_string_pagetype", 0);
        wifiOnly = getIntent().getBooleanExtra("param_string_wifi", true);
        // The login state is read here so that refreshRememberSwitch in initData already sees it.
        loadLoginState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stay_start_video;
    }

    @Override
    public void initView() {
        // DelayedEnterTask runs after 3000 ms on the thread that created this Handler.
        new Handler().postDelayed(new DelayedEnterTask(this), 3000);
    }

    /**
     * 读取登陆缓存状态
     */
    private void loadLoginState() {
        // Called from initIntent and again after a successful login, so loggedIn and savedPassword
        // follow the latest prefs.
        loggedIn = PrefsUtil.getBoolean(
                ContextUtils.getAppContext(),
                ContextUtils.getString(R.string.key_is_logged),
                false);
        if (loggedIn) {
            savedPassword = PrefsUtil.getString(
                    ContextUtils.getAppContext(),
                    ContextUtils.getString(R.string.key_saved_password),
                    "-1");
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        // A touch listener is used, so the setChecked calls in refreshRememberSwitch do not
        // trigger it.
        rememberSwitch.setOnTouchListener(new SwitchTouchListener(this));
    }

    @Override
    public void initData() {
        if (wifiOnly) {
            ContextUtils.showToast(R.string.toast_wifi_not_avaiable);
        }
        titleText.setText(ContextUtils.getString(R.string.title_book_to_read));
        // Without a session nothing below runs, and only the title is set.
        if (accompanyInfo != null) {
            if (pageType == 0) {
                startLayout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
                // Example: for pageType 0 the start time is formatted into
                // notice_stay_start_format and the switch is refreshed.
                timeText.setText(String.format(ContextUtils.getString(R.string.notice_stay_start_format), accompanyInfo.getStart_DateTime_change()));
                refreshRememberSwitch();
            } else if (pageType == 1) {
                startLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                timeText.setText(String.format(ContextUtils.getString(R.string.notice_stay_end_format), accompanyInfo.getEnd_DateTime_change()));
            } else if (pageType == 2) {
                startLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
                timeText.setText(String.format(ContextUtils.getString(R.string.notice_cancel_stay_format), accompanyInfo.getStart_DateTime_change()));
                // Type 2 hides both layouts and asks for confirmation; StayDialogCallback handles
                // the answer.
                ConfirmDialog.getInstance().setMessage(getString(R.string.query_cancel_book_to_read)).setListener(new StayDialogCallback(this)).show();
            }
        }
    }

    /**
     * 显示记住按钮的状态
     */
    private void refreshRememberSwitch() {
        // A hasRemember of 0 shows the switch unchecked, and any other value shows it checked. A
        // logged-out user gets an unchecked switch that cannot be clicked. accompanyInfo must be
        // non-null here.
        if (loggedIn) {
            rememberSwitch.setClickable(true);
            if (accompanyInfo.getHasRemember() == 0) {
                rememberText.setText(ContextUtils.getString(R.string.info_not_remember));
                rememberSwitch.setChecked(false);
            } else {
                rememberText.setText(ContextUtils.getString(R.string.info_already_remember));
                rememberSwitch.setChecked(true);
            }
        } else {
            rememberText.setText(ContextUtils.getString(R.string.info_not_logged));
            rememberSwitch.setChecked(false);
            rememberSwitch.setClickable(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                this.finish();
                break;
            case R.id.closeButton:
                // Closing only hides the tip, and the page stays open.
                tipLayout.setVisibility(View.GONE);
                break;
            case R.id.endLayout:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 前往登陆
     */
    final void goToLogin() {
        // The login_require extra marks this as the accompany flow, and SINGLE_TOP reuses a
        // LoginActivity that is already on top. The request starts from BaseApplication's current
        // activity with code 1001, so the result goes back to whichever activity that is.
        Intent intent = new Intent();
        intent.putExtra(
                ContextUtils.getString(R.string.param_login_require),
                ContextUtils.getString(R.string.param_login_accompany));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(ContextUtils.getAppContext(), LoginActivity.class);
        BaseApplication.getCurrentActivity().startActivityForResult(intent, 1001);
    }

    @Override
    public void onRequestResult(ApiResult<Object> result) {
        // Code 0 casts the data to AccompanyRead, replaces the session and redraws the switch. Any
        // other code leaves both as they were.
        super.onRequestResult(result);
        if (result.getCode() == 0) {
            accompanyInfo = (AccompanyRead) result.getData();
            refreshRememberSwitch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, the login state is reloaded. The video state is then requested
        // with the session's video password and the saved account name, which is empty if none is
        // stored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadLoginState();
            String username = PrefsUtil.getString(
                    BaseApplication.getCurrentActivity(),
                    ContextUtils.getString(R.string.key_saved_account),
                    "");
            AccompanyRequest.instance().loadVideoState(accompanyInfo.getVideo_password(), username, false);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.title_back_button_name_watch_list);
    }
}
