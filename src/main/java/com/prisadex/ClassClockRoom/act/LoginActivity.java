/*
 * Runs phone-and-password sign-in, plus QQ, WeChat and Sina sign-in through the UMeng share API.
 * Tapping the login button checks the phone-state permission, shows half progress on the button,
 * disables it and posts a message to LoginInputHandler one second later. login() validates the
 * fields and posts them with the device id and push cid to the login URL. A response code of "1"
 * stores the user data in preferences, asks for a working key for that user id and finishes the
 * activity with RESULT_OK. Any other outcome resets the button and shakes it.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.WorkingPayResult;
import com.prisadex.ClassClockRoom.bean.result.UserInfo;
import com.prisadex.ClassClockRoom.account.AnalyticsTracker;
import com.prisadex.ClassClockRoom.account.LoginHandler;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.receiver.PushClockReceiver;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PermissionUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.ValidateUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.circular.CircularProgressButton;

import java.lang.reflect.Type;

/**
 * Login screen; it listens to its own clicks and to the show-password check box.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @ViewInject(R.id.layout_back)
    private RelativeLayout layoutBack;
    @ViewInject(R.id.username_input)
    EditText usernameInput;
    @ViewInject(R.id.password_input)
    EditText passwordInput;
    @ViewInject(R.id.btn_sign_login)
    CircularProgressButton loginButton;
    @ViewInject(R.id.register_text)
    private TextView registerText;
    @ViewInject(R.id.forgot_password_text)
    private TextView forgotPasswordText;
    @ViewInject(R.id.clear_button)
    ImageView clearButton;
    @ViewInject(R.id.auto_login_check_box)
    private CheckBox showPasswordCheckBox;
    @ViewInject(R.id.qq_share_icon)
    private ImageView qqShareIcon;
    @ViewInject(R.id.weixin_share_icon)
    private ImageView weixinShareIcon;
    @ViewInject(R.id.sina_share_icon)
    private ImageView sinaShareIcon;

    /**
     * Holds only the toast for the empty-field message.
     */
    private Toast toast;
    Animation shakeAnimation;
    /**
     * Set to true just before it is written to preferences as the login state.
     */
    private boolean loggedIn = false;
    private TelephonyManager telephonyManager;
    /**
     * Gets the delayed message posted when the login button is tapped.
     */
    private Handler handler = new LoginInputHandler(this);
    /**
     * Obtained in onCreate and needed both for third-party sign-in and for forwarding activity
     * results.
     */
    private UMShareAPI shareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareApi = UMShareAPI.get(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initComponents() {
        // Loaded once here and replayed on the login button after every failed attempt.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Kept for requestLogin, which reads the device id from it.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        loginButton.setOnClickListener(this);
        loginButton.setIndeterminateProgressMode(true);
        registerText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        layoutBack.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        qqShareIcon.setOnClickListener(this);
        weixinShareIcon.setOnClickListener(this);
        sinaShareIcon.setOnClickListener(this);
        showPasswordCheckBox.setOnCheckedChangeListener(this);

        // The login button starts disabled; only the click branch and the reset paths below change
        // that here.
        loginButton.setClickable(false);
        usernameInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public void initData() {
    }

    /**
     * The three share icons differ only in the SHARE_MEDIA value passed to
     * LoginHandler.shareLogin.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.qq_share_icon:/* 用户认证 */
            LoginHandler.shareLogin(this, shareApi, SHARE_MEDIA.QQ);
            break;
        case R.id.weixin_share_icon:
            LoginHandler.shareLogin(this, shareApi, SHARE_MEDIA.WEIXIN);
            break;
        case R.id.sina_share_icon:
            LoginHandler.shareLogin(this, shareApi, SHARE_MEDIA.SINA);
            break;
        case R.id.clear_button:
            usernameInput.setText("");
            break;
        case R.id.register_text:
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("title", getString(R.string.register));
            startActivity(intent);
            break;
        case R.id.btn_sign_login:
            // Without phone-state permission no request is sent, since requestLogin needs
            // getDeviceId; the permission is requested instead.
            if (!PermissionUtils.checkPermissionsDenied(PermissionUtils.PHONE_STATE_PERMISSIONS)) {
                loginButton.setProgress(50);
                Message message = new Message();
                // An empty message delayed by 1000 ms, so the spinner shows before the handler
                // acts.
                handler.sendMessageDelayed(message, 1000);
                // Disabling the button keeps repeated taps from queuing more messages while one is
                // pending.
                loginButton.setClickable(false);
            } else {/* 没有该权限 */
                PermissionUtils.requestPermissions(this, PermissionUtils.PHONE_STATE_PERMISSIONS);
            }
            break;
        case R.id.layout_back:
            closeActivity();
            break;
        case R.id.forgot_password_text:
            Intent intent1 = new Intent(this, RegisterActivity.class);
            intent1.putExtra("title", getString(R.string.find_back_password));
            startActivity(intent1);
            break;
        }
    }

    /**
     * Every rejection sets progress back to 0, shakes the button and makes it clickable again so
     * the user can retry.
     */
    void login(String phone, String password) {
        // Emptiness is checked first, so an empty phone gets the combined "not empty" message and
        // never the phone-format message.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.id_password_not_empty), Toast.LENGTH_SHORT);
            toast.show();
            loginButton.setProgress(0);
            loginButton.startAnimation(shakeAnimation);
            loginButton.setClickable(true);
            return;
        } else if (!ValidateUtil.isValidPhone(phone)) {
            ContextUtils.showToast(getResources().getString(R.string.wrong_phone_number));
            loginButton.setProgress(0);
            loginButton.startAnimation(shakeAnimation);
            loginButton.setClickable(true);
            return;
        } else if (!ValidateUtil.isValidPassword(password)) {
            ContextUtils.showToast(getResources().getString(R.string.wrong_password_length));
            loginButton.setProgress(0);
            loginButton.startAnimation(shakeAnimation);
            loginButton.setClickable(true);
            return;
        } else {
            // A blank push cid falls back to the one stored under "login_cid". The request is
            // sent either way.
            if (StringUtil.isBlank(PushClockReceiver.cid)) {
                PushClockReceiver.cid = PrefsUtil.get(this, "login_cid", "");
            }
            requestLogin(phone, password, PushClockReceiver.cid);
        }
    }

    // 请求登录接口
    private void requestLogin(String phone, String password, String userCid) {
        // Builds a form-encoded POST with action "login"; LoginRequestCallback receives the
        // outcome.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "login");
        params.addBodyParameter("username", phone);
        params.addBodyParameter("password", password);
        String android_id = telephonyManager.getDeviceId();
        params.addBodyParameter("device_token", android_id);
        // The cid parameter is left out when the cid is blank, e.g. when neither the push receiver
        // nor preferences had one.
        if (StringUtil.isNotBlank(userCid)) {
            params.addBodyParameter("cid", userCid);
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.LOGIN_URL, params, new LoginRequestCallback(this));
    }

    // 处理登录接口
    void handleLoginResponse(String result) {
        // Parses the raw response string into UserInfo; the code field decides the branch.
        UserInfo user = (UserInfo) JsonUtil.fromJson2(result, (Type) UserInfo.class);
        // Only the exact string "1" counts as success; any other code, including none, falls into
        // the wrong-user-or-password branch.
        if ("1".equals(user.getCode())) {
            loginButton.setProgress(0);
            loginButton.setClickable(true);
            // User data is saved before setResult and finish, so the caller sees the stored state
            // when RESULT_OK arrives.
            saveUserInfo(user.getData());
            setResult(RESULT_OK);
            closeActivity();
        } else {
            loginButton.setProgress(0);
            loginButton.startAnimation(shakeAnimation);
            loginButton.setClickable(true);
            ContextUtils.showToast(getResources().getString(R.string.wrong_user_or_password));
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfo.Data data) {
        // Writes login state, user id, space-free username, password and mobile to preferences,
        // then starts the working-key request for the same id.
        loggedIn = true;
        AnalyticsTracker.getInstance().recordLogin(data.getId());// 统计
        PrefsUtil.put(getApplicationContext(), getResources().getString(R.string.loginState), loggedIn);
        PrefsUtil.put(getApplicationContext(), getResources().getString(R.string.userId), data.getId());// 保存用户的ID
        // Spaces are stripped from the typed phone, so "138 0013 8000" is stored as "13800138000".
        PrefsUtil.put(getApplicationContext(), getString(R.string.key_username), usernameInput.getText().toString().replaceAll(" ", ""));
        PrefsUtil.put(getApplicationContext(), getString(R.string.key_saved_password), passwordInput.getText().toString());
        PrefsUtil.put(getApplicationContext(), getString(R.string.key_mobile), data.getMobile());
        // This request is sent from here, just before the activity finishes, so its reply is
        // handled by handleWorkingKeyResponse after login already returned RESULT_OK.
        requestWorkingKey(data.getId());
    }

    private void requestWorkingKey(String id) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "getWorkingKey");
        params.addBodyParameter("uid", id);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.WORKING_KEY_URL, params, new SmsCodeRequestCallback(this));
    }

    /**
     * Reply to the getWorkingKey request; a reply that does not parse gives null and is ignored.
     */
    final void handleWorkingKeyResponse(String result) {
        final WorkingPayResult wpr = JsonUtil.fromJson3(result, WorkingPayResult.class);
        if (null == wpr)
            return;
        // As with login, only code "1" is stored through PayHelper.
        if ("1".equals(wpr.getCode())) {
            PayHelper.savePayResult(wpr);
            // Clears any ready listener set on PayHelper once the pay result is saved.
            PayHelper.setOnReadyListener(null);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.login);
    }

    /** screen touch */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, hides the keyboard when the focused view is an EditText and the touch lands
        // outside it; other actions go straight to the window and then to onTouchEvent.
        boolean ret = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideEditText returns false for a null or non-EditText focus, so v is
            // non-null inside this branch.
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager service = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (service != null) {
                    service.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(event);
        } else {
            // Events the window's view tree does not consume fall back to the activity's own
            // onTouchEvent.
            if (getWindow().superDispatchTouchEvent(event)) {
                ret = true;
            } else {
                ret = onTouchEvent(event);
            }
        }
        return ret;
    }

    /**
     * Compares the touch point with the view's rectangle as placed in the window.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean ret = false;
        if (v != null && (v instanceof EditText)) {
            int xy[] = { 0, 0 };
            v.getLocationInWindow(xy);
            int left = xy[0];
            int top = xy[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict: with left 100 and width 200, right is 300, so x = 150 is inside
            // and x = 300 counts as outside.
            ret = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share API receives results from the QQ, WeChat or Sina sign-in screens
        // it opened.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password in plain text; unchecked masks it again.
        if (buttonView.isChecked()) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordInput.postInvalidate();
        // 切换后将EditText光标置于末尾
        CharSequence charSequence = passwordInput.getText();
        if (charSequence != null) {
            // EditText text is Editable and therefore Spannable; moving the selection keeps the
            // cursor at the end after the transformation changes.
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the phone-state toast unless the request code is 1 and
        // PermissionUtils.verifyPermissions accepts the grant results; a granted request sends no
        // login, so the user must tap again.
        if (requestCode != 1 || !PermissionUtils.verifyPermissions(grantResults)) {
            ContextUtils.showToast(getString(R.string.request_the_phone_status_permissions));
        }
    }
}
