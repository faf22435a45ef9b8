/*
 * Changes the signed-in user's mobile in two rounds that share one code field and one countdown.
 * In the first round the field holds the bound mobile and is locked; a code sent to it is checked
 * by a verify request. Once that passes, newMobileStep flips, the field is cleared and unlocked,
 * and the same buttons now send a code to the new number and then bind it. A successful bind
 * stores the new mobile in preferences and returns RESULT_OK to the caller.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.ValidateUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * 更换手机号, in two steps: a code sent to the bound mobile proves the owner, then a code sent to
 * the new mobile binds it.
 */
public class PersonalCenter_ChangeMobileActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_change_mobile_tip)
    private TextView tipText;
    @ViewInject(R.id.et_change_mobile)
    private EditText mobileEdit;
    @ViewInject(R.id.et_change_mobile_code)
    private EditText codeEdit;
    @ViewInject(R.id.tv_change_mobile_get_code)
    TextView getCodeButton;
    @ViewInject(R.id.tv_change_mobile_next)
    TextView nextButton;

    /**
     * Sent as the code in both rounds; this class only reads it.
     */
    String verifyCode;
    private String userId;
    private String oldMobile;
    /** False while the bound mobile is being proved, true once the new one is typed in. */
    private boolean newMobileStep;
    private ChangeMobileCountdownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalcenter_changemobile;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_change_mobile);
    }

    @Override
    protected void initData() {
        userId = StringUtil.getUid();
        // The field starts with the stored mobile and is locked, so the first code can only go to
        // the bound number.
        oldMobile = PrefsUtil.getString(this, getString(R.string.key_mobile), "");
        mobileEdit.setText(oldMobile);
        mobileEdit.setEnabled(false);
        tipText.setText(R.string.change_mobile_tip_old);
        // The next step starts unclickable and grey.
        nextButton.setClickable(false);
        nextButton.setTextColor(ContextUtils.getColor(R.color.gray));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new ChangeMobileCodeTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_change_mobile_get_code:
                // Whatever the field holds is sent: the bound mobile in the first round, the typed
                // new one in the second; both must pass the phone check.
                String mobile = mobileEdit.getText().toString().trim();
                if (!ValidateUtil.isValidPhone(mobile)) {
                    ContextUtils.showToast(R.string.wrong_phone_number);
                    return;
                }
                RequestParams codeParams = new RequestParams();
                codeParams.addBodyParameter("action", "change_mobile_code");
                codeParams.addBodyParameter("uid", userId);
                codeParams.addBodyParameter("mobile", mobile);
                send(codeParams, new ChangeMobileFirstCallback(this));
                break;
            case R.id.tv_change_mobile_next:
                RequestParams params = new RequestParams();
                if (newMobileStep) {
                    params.addBodyParameter("action", "change_mobile");
                    params.addBodyParameter("uid", userId);
                    params.addBodyParameter("mobile", mobileEdit.getText().toString().trim());
                    params.addBodyParameter("code", verifyCode);
                    send(params, new ChangeMobileCallback(this));
                } else {
                    params.addBodyParameter("action", "verify_code");
                    // The first round proves the old mobile, so it is sent from the stored value,
                    // not from the field.
                    params.addBodyParameter("username", oldMobile);
                    params.addBodyParameter("code", verifyCode);
                    params.addBodyParameter("type", "3");
                    send(params, new ChangeMobileSecondCallback(this));
                }
                break;
            default:
                break;
        }
    }

    private void send(RequestParams params, RequestCallBack<String> callback) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params, callback);
    }

    /** A code was sent: the button counts down a minute before it can send again. */
    void handleFirstResponse(String json) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        if (result == null) {
            return;
        }
        // The message is shown whether or not the send worked; only success starts the countdown.
        ContextUtils.showToast(result.getMsg());
        if ("1".equals(result.getCode())) {
            // A running countdown is cancelled first so two timers never drive the button at once.
            if (timer != null) {
                timer.cancel();
            }
            // 60000 ms in 1000 ms steps: sixty ticks before the button can send again.
            timer = new ChangeMobileCountdownTimer(this, 60000, 1000);
            timer.start();
        }
    }

    /** The bound mobile is proved: the new one is typed in next. */
    void handleSecondResponse(String json) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            newMobileStep = true;
            if (timer != null) {
                timer.cancel();
                // cancel alone does not call onFinish, so it is called here to restore the button
                // at once for the new number's code.
                timer.onFinish();
            }
            tipText.setText(R.string.change_mobile_tip_new);
            mobileEdit.setEnabled(true);
            mobileEdit.setText("");
            // The old code is cleared so it cannot be sent with the new mobile.
            codeEdit.setText("");
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }

    /** The new mobile is bound. */
    void handleChangeMobileResponse(String json) {
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        if (result == null) {
            return;
        }
        ContextUtils.showToast(result.getMsg());
        if ("1".equals(result.getCode())) {
            // Stored under the same key initData reads, so screens that read it show the new
            // mobile.
            PrefsUtil.putString(this, getString(R.string.key_mobile), mobileEdit.getText().toString().trim());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops the countdown so it does not tick on a closed screen.
            timer.cancel();
        }
        super.onDestroy();
    }
}
