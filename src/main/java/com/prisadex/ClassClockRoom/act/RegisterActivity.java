/*
 * Checks a phone number by SMS code before a password is set. readExtras picks the verify type
 * from the title, and every request carries that type. The send button starts a 60-second
 * countdown that ticks each second and asks for a code. The next button checks the phone and the
 * code and posts them for verification. handleCodeResponse, handleVerifyResponse and
 * handleSubmitResponse take the reply bodies, and a good code opens PasswordActivity with the
 * phone and the same title.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.UserVerifyInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ValidateUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * The phone number and its SMS code, for a new account or for a forgotten password (the
 * "title" extra tells which); a right code goes on to PasswordActivity.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_register_back)
    private RelativeLayout backLayout;
    @ViewInject(R.id.et_register_username)
    EditText phoneInput;
    @ViewInject(R.id.iv_register_delete)
    ImageView clearIcon;
    @ViewInject(R.id.et_register_verify)
    private EditText codeInput;
    @ViewInject(R.id.btn_get_verify)
    Button sendCodeButton;
    @ViewInject(R.id.circular_button_next)
    Button nextButton;

    private String title;
    // "1" for a new account, "2" for a forgotten password
    private String verifyType;
    private RegisterCountdownTimer countdownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void readExtras() {
        title = getIntent().getStringExtra("title");
        // Only the exact find_back_password title gives "2"; any other title, or none, is treated
        // as a new account.
        verifyType = getString(R.string.find_back_password).equals(title) ? "2" : "1";
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    protected void initViews() {
        // 60000 ms in all with a tick every 1000 ms; the timer is built here, before any click can
        // start it.
        countdownTimer = new RegisterCountdownTimer(this, 60000L, 1000L);
        backLayout.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The next button starts unclickable, and this class never sets it clickable again itself.
        nextButton.setClickable(false);
        phoneInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled on destroy so pending ticks do not reach a finished screen; the
        // null check covers a destroy before initViews ran.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_register_back:
                finish();
                break;
            case R.id.iv_register_delete:
                phoneInput.setText("");
                break;
            case R.id.btn_get_verify:
                // The countdown starts before the request is sent, so the button is held while the
                // reply is pending; a refused send undoes it in handleCodeResponse.
                if (checkPhone()) {
                    countdownTimer.start();
                    sendCode(getPhone());
                }
                break;
            case R.id.circular_button_next:
                String code = codeInput.getText().toString().trim();
                // The phone is checked before the code, so a bad phone shows only the phone toast.
                if (!checkPhone()) {
                    break;
                }
                if (code.isEmpty()) {
                    ContextUtils.showToast(getString(R.string.register_input_verification_code));
                    break;
                }
                verifyCode(getPhone(), code);
                break;
        }
    }

    private String getPhone() {
        // Spaces are removed before validation and sending, e.g. "138 0013 8000" becomes
        // "13800138000".
        return phoneInput.getText().toString().replaceAll(" ", "");
    }

    private boolean checkPhone() {
        if (ValidateUtil.isValidPhone(getPhone())) {
            return true;
        }
        ContextUtils.showToast(getString(R.string.wrong_phone_number));
        return false;
    }

    private void sendCode(String phone) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "sms_send");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("type", verifyType);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params, new RegisterCodeCallback(this));
    }

    private void verifyCode(String phone, String code) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "verify_code");
        params.addBodyParameter("username", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("type", verifyType);
        // As on the password screen, the title picks the callback: a new account's code is
        // submitted, a forgotten password's owner verified; both go on with the phone.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params, "1".equals(verifyType)
                ? new RegisterSubmitCallback(this, phone) : new RegisterVerifyCallback(this, phone));
    }

    /** A refused send (e.g. the phone is taken) shows why and lets the user ask again. */
    void handleCodeResponse(String result) {
        UserVerifyInfo info = JsonUtil.fromJson(result, UserVerifyInfo.class);
        // Only a parsed reply with a code other than "1" is acted on; a null parse or a success
        // leaves the countdown running.
        if (info != null && !"1".equals(info.getCode())) {
            ContextUtils.showToast(info.getMsg());
            // cancel stops the ticks, and onFinish is then called directly so the end-of-countdown
            // handling runs now rather than after the 60 seconds.
            countdownTimer.cancel();
            countdownTimer.onFinish();
        }
    }

    void handleVerifyResponse(String result, String phone) {
        UserVerifyInfo info = JsonUtil.fromJson(result, UserVerifyInfo.class);
        // An unreadable reply gets the generic server error toast, since there is no server
        // message to show.
        if (info == null) {
            ContextUtils.showToast(getString(R.string.server_error));
        } else if ("1".equals(info.getCode())) {
            // The same title goes on, so the next screen gets the same flow marker this one used.
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.putExtra("phoneNumber", phone);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            ContextUtils.showToast(info.getMsg());
        }
    }

    /** A new account's code check (RegisterSubmitCallback): answered as a forgotten password's. */
    void handleSubmitResponse(String result, String phone) {
        handleVerifyResponse(result, phone);
    }
}
