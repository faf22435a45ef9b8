/*
 * Lets a user choose a password for the phone number passed in the Intent, submit it as a
 * registration or a password reset and, on success, log straight in and open the main screen. A
 * click sets the submit button to a busy state and posts a delayed message to a handler that holds
 * this activity, which continues the work. Every request is a POST to one base URL, with an
 * "action" body parameter naming the operation, and its response goes to a callback object built
 * with this activity. handleSubmitResult chains a successful result into the login request, and
 * handleUserInfo saves the login state and starts MainActivity; resetSubmit returns the button to
 * idle after a failure. Touch dispatch also hides the soft keyboard when a tap lands outside the
 * focused text field.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.bean.UserVerifyInfo;
import com.prisadex.ClassClockRoom.bean.result.UserInfo;
import com.prisadex.ClassClockRoom.bean.result.UserInfo.Data;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.circular.CircularProgressButton;

public class PasswordActivity extends BaseActivity implements
        android.view.View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @ViewInject(R.id.modify_password)
    EditText passwordEdit;
    @ViewInject(R.id.showPasswordBtn)
    private CheckBox showPasswordCheck;
    @ViewInject(R.id.completeButton)
    CircularProgressButton submitButton;
    @ViewInject(R.id.back_layout)
    private RelativeLayout backLayout;
    /**
     * Comes from the "phoneNumber" extra and stays null if the extra is absent; it is sent as
     * "phone" for a reset and as "username" for a registration or login.
     */
    private String phoneNumber;
    String title;
    /**
     * Never assigned in this class, yet every request sends it and a successful login stores it,
     * so it must be set from outside before the submission runs.
     */
    String password;
    private TelephonyManager telephonyManager;

    /**
     * Read once from the "login_cid" preference with "" as the default; login sends it only when
     * it is not blank.
     */
    private String cid;
    /**
     * Loaded once in initVars and replayed by resetSubmit on each failure.
     */
    private Animation animation;


    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void readExtras() {
        super.readExtras();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }
    }

    @Override
    public void initVars() {
        // The device ID taken from this service is sent as "device_token" by both the registration
        // and the login request.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        cid = PrefsUtil.get(this, "login_cid", "");
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The button starts disabled; in this class only resetSubmit and handleUserInfo make it
        // clickable again.
        submitButton.setClickable(false);
        backLayout.setOnClickListener(this);
        // Indeterminate mode lets the partial progress set on click appear as ongoing work rather
        // than a fixed fill.
        submitButton.setIndeterminateProgressMode(true);
        submitButton.setOnClickListener(this);
        showPasswordCheck.setOnCheckedChangeListener(this);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));


    }

    @Override
    public void afterInit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.completeButton:
                // Progress 50 marks the busy state; resetSubmit and handleUserInfo put it back to
                // 0.
                submitButton.setProgress(50);
                // the handler continues the submit after a short delay
                Message msg = new Message();
                handler.sendMessageDelayed(msg, 1000);
                // Disabling the button blocks a second submission during the one-second delay and
                // the network request.
                submitButton.setClickable(false);
                break;
        }
    }

    //重置提交按钮
    public void resetSubmit() {
        // Progress 0 returns the button to idle, the shake signals the failure, and the button
        // becomes clickable for a retry.
        submitButton.setProgress(0);
        submitButton.startAnimation(animation);
        submitButton.setClickable(true);
    }

    /**
     * Created when the activity is constructed, so it exists before any click can post to it.
     */
    private Handler handler = new PasswordHandler(this);

    /**
     * Modify password
     */
    final void requestModifyPassword() {
        // A new HttpUtils is built for each call; the response goes to PasswordResetCallback.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "modify_phone_password");
        params.addBodyParameter("phone", phoneNumber);
        params.addBodyParameter("password", password);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.baseUrl,
                params, new PasswordResetCallback(this));
    }

    /**
     * Start register work
     */
    final void requestRegister() {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "register");
        params.addBodyParameter("username", phoneNumber);
        params.addBodyParameter("password", password);
        // getDeviceId identifies the device to the server during registration.
        params.addBodyParameter("device_token", telephonyManager.getDeviceId());
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.baseUrl,
                params, new PasswordSubmitCallback(this));

    }

    final void handleSubmitResult(String json) {
        UserVerifyInfo userVerifyInfo = JsonUtil.fromJson3(json, UserVerifyInfo.class);
        if (userVerifyInfo != null) {
            // Code "1" means the registration or the password reset succeeded, and the same phone
            // and password are used to log in at once. Any other code shows the server message. A
            // null parse result changes nothing, so the button keeps spinning.
            if (userVerifyInfo.getCode().equals("1")) {
                // Prefixing "" turns the uid into a String for the tracker.
                AnalyticsTracker.getInstance().recordRegister("" + userVerifyInfo.getUid(), "3");
                requestLogin(phoneNumber, password);
            } else {
                ContextUtils.showToast(userVerifyInfo.getMsg());
                resetSubmit();

            }
        }
    }

    /**
     * Start login work
     */
    private void requestLogin(String phoneNumber, String password) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "login");
        params.addBodyParameter("username", phoneNumber);
        params.addBodyParameter("password", password);
        params.addBodyParameter("device_token", telephonyManager.getDeviceId());

        // With the default "" the check fails, so no "cid" parameter is added to the request.
        if (StringUtil.isNotBlank(cid)) {
            params.addBodyParameter("cid", cid);
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.baseUrl,
                params, new PasswordCheckCallback(this));

    }

    final void handleUserInfo(String json) {
        // If the parse returns null or the data is missing, nothing happens and the button stays
        // in its busy, unclickable state.
        UserInfo userInfo = JsonUtil.fromJson3(json, UserInfo.class);
        if (userInfo != null) {
            Data userData = userInfo.getData();
            if (userData != null) {
                AnalyticsTracker.getInstance().recordLogin(userData.getId());
                // Preference keys come from string resources, so login state, user id, username,
                // password and mobile number are all stored under those resource values.
                PrefsUtil.put(getApplicationContext(), getResources().getString(R.string.is_login), true);
                PrefsUtil.put(getApplicationContext(), getResources().getString(R.string.userId),
                        userData.getId());
                PrefsUtil.put(getApplicationContext(), getString(R.string.key_username), phoneNumber);
                PrefsUtil.put(getApplicationContext(), getString(R.string.key_saved_password), password);
                PrefsUtil.put(getApplicationContext(), getString(R.string.key_mobile), userData.getMobile());
                // The button goes back to idle before leaving, so it appears idle if the user
                // returns to this screen.
                submitButton.setProgress(0);
                submitButton.setClickable(true);

                Intent goHome = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes any activities stacked above an existing MainActivity in the
                // task, including this one.
                goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // arg1 holds the same value as isChecked(); checked shows the password as plain text.
        if (arg0.isChecked()) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());    //显示密码
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());    //隐藏密码
        }
        passwordEdit.postInvalidate();
        // Changing the transformation method can move the cursor, so it is put back at the end,
        // e.g. at 6 for "abc123".
        CharSequence charSequence = passwordEdit.getText();
        if (charSequence != null) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret;
        // Only ACTION_DOWN can hide the keyboard; other actions skip that check entirely.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                //隐藏键盘
                InputMethodManager manager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // The view is not null here, because isTouchOutsideEditText returns false for
                    // null.
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // The down event is still passed on, so the tap reaches its target after the keyboard
            // closes.
            ret = super.dispatchTouchEvent(event);
        } else {
            // Reproduces the default dispatch for non-down events: the window gets the event
            // first, and onTouchEvent handles it only if the window does not.
            if (getWindow().superDispatchTouchEvent(event)) {
                ret = true;
            } else {
                ret = onTouchEvent(event);
            }
        }
        return ret;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds. The bounds are exclusive: with left 40 and width 200, x = 40 counts as outside and x
     * = 41 as inside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean ret = false;
        if (null != view && view instanceof EditText) {
            int[] arr = {0, 0};
            // Fills arr with the view's x and y position in window coordinates, the same space as
            // the event's coordinates here.
            view.getLocationInWindow(arr);
            int top = arr[1];
            int bottom = top + view.getHeight();
            int left = arr[0];
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
            } else {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public String getTitleText() {
        // The title is always the fixed string resource, whatever the "title" extra holds.
        return getString(R.string.password_set);
    }
}
