/*
 * Checks a phone number with an SMS code before the password screen. initView picks the
 * verification type from the title extra and builds a 60-second timer, and initData starts that
 * timer and sends the first code to the phoneNumber extra. The resend button restarts the timer
 * and sends again, and the submit button posts the typed code with the same number and type. A
 * code-1 reply opens PasswordActivity with the number and title. Both requests go to
 * ApiUrls.USER_URL and report network failures as toasts.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.UserVerifyInfo;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class VerifyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.top_title_text)
    private TextView titleText;

    @ViewInject(R.id.top_back_layout)
    private RelativeLayout backLayout;

    @ViewInject(R.id.password_verify_code_input)
    private EditText codeInput;
    @ViewInject(R.id.phone_number_button)
    Button resendButton;
    @ViewInject(R.id.password_verify_code_button)
    Button submitButton;

    /**
     * verifyType is "2" when the title equals the one literal checked in initView and "1"
     * otherwise, and goes with both the send and the verify request.
     */
    private String title, phoneNumber, verifyType;

    private VerifyCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initView() {

        title = getIntent().getStringExtra("title");
        if ("忘记密码".equals(title)) {
            verifyType = "2";
        } else {
            verifyType = "1";
        }

        // Counts down 60 seconds in 1-second ticks; it is started again on every resend.
        countDownTimer = new VerifyCountDownTimer(this, 60000L,
                1000L);

        backLayout.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit starts unclickable; the watcher added below is given this activity.
        submitButton.setClickable(false);

        codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    @Override
    public void initData() {
        titleText.setText(title);
        countDownTimer.start();

        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // phoneNumber is read here, after initView, and every later send and verify uses it.
        sendSmsCode(phoneNumber);
    }

    private void sendSmsCode(String phoneNumber) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "sms_send");
        params.addBodyParameter("mobile", phoneNumber);
        params.addBodyParameter("type", verifyType);

        http.send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ContextUtils.showToast("请求网络失败");
                        // cancel alone does not run onFinish, so it is called directly to put the
                        // timer's end state in place at once instead of after 60 seconds.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        handleSmsResponse(result);
                    }
                });

    }

    final void handleSmsResponse(String result) {
        UserVerifyInfo entity = JsonUtil.fromJson(result,
                UserVerifyInfo.class);
        // A successful send shows nothing; any other code shows the server's msg.
        if (!entity.getCode().equals("1")) {
            ContextUtils.showToast(entity.getMsg());
        }
    }

    private void verifyCode(String username, String password) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "verify_code");
        // The phone number goes as username and the second argument as code.
        params.addBodyParameter("username", username);
        params.addBodyParameter("code", password);
        params.addBodyParameter("type", verifyType);

        http.send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ContextUtils.showToast("请求网络失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        handleVerifyResponse(result);
                    }
                });
    }

    final void handleVerifyResponse(String result) {

        UserVerifyInfo entity = JsonUtil.fromJson(result,
                UserVerifyInfo.class);
        // This screen is not finished, so going back from PasswordActivity returns here.
        if (entity.getCode().equals("1")) {
            Intent it = new Intent(this, PasswordActivity.class);
            it.putExtra("phoneNumber", phoneNumber);
            it.putExtra("title", title);
            startActivity(it);
        } else {
            ContextUtils.showToast("验证码不正确");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_number_button: // Resend verification code
                // Refresh timer again
                countDownTimer.start();
                // Resend
                sendSmsCode(phoneNumber);
                break;
            case R.id.top_back_layout:
                finish();
                break;
            case R.id.password_verify_code_button:
                // Sends whatever the input holds at the moment of the click, with the number from
                // the intent.
                verifyCode(phoneNumber, codeInput.getText().toString());
                break;
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_verify);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the screen is gone; onFinish is not run here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
