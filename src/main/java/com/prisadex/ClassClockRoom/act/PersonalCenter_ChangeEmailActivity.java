/*
 * Lets the user bind or change an email address by asking the server to send a verification mail.
 * initViews reads the user id, a per-user locally saved address and the bound address from
 * preferences, and labels the button bind or change. initData prefills the field from those
 * values. A click validates the address, disables the button and posts a send_mail request.
 * handleResponse re-enables the button and, on success, saves the address and closes with result
 * 2.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.ValidateUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * 设置绑定邮箱
 */
public class PersonalCenter_ChangeEmailActivity extends BaseActivity implements
        OnClickListener, OnFocusChangeListener {
    @ViewInject(R.id.rl_item_onBack)
    private RelativeLayout backLayout;
    @ViewInject(R.id.onTitle)
    private TextView titleView;
    @ViewInject(R.id.txt_item_childrenName)
    TextView sendButton;
    @ViewInject(R.id.et_change_email)
    private EditText emailInput;
    private String userId;	//用户id
    /**
     * Address last accepted by the server for this user, read from the key "local_email_" plus
     * userId; empty when none is saved.
     */
    private String localEmail;
    private String boundEmail;	//绑定邮箱

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalcenter_changeemail;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_changeemail);
    }

    @Override
    public void initViews() {
        titleView.setText(getResources().getString(R.string.changeemail));
        backLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emailInput.setOnFocusChangeListener(this);
        // Falls back to "-1" when no id is stored, so the per-user key below becomes
        // "local_email_-1" and the request sends uid -1.
        userId =  com.prisadex.ClassClockRoom.util.PrefsUtil.getString(getApplicationContext(), getResources().getString(R.string.user_id), "-1");
        localEmail = com.prisadex.ClassClockRoom.util.PrefsUtil.getString(this, "local_email_" + userId, "");
        boundEmail = PrefsUtil.getString(this, ContextUtils.getString(R.string.email), "");
        // An empty bound address means nothing is bound yet, so the button reads bind; otherwise
        // it reads change.
        if ("".equals(boundEmail)) {
            sendButton.setText("绑定");
        } else {
            sendButton.setText("更换");
        }
    }

    @Override
    public void initData() {
        // A locally saved address takes precedence over the bound one, so after a successful send
        // the field shows the address just submitted rather than the old binding.
        if (!"".equals(localEmail)) {
            emailInput.setText(localEmail);
        } else {
            emailInput.setText(boundEmail);
        }
    }

    private void sendVerifyEmail() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "send_mail");
        params.addBodyParameter("uid", userId);
        params.addBodyParameter("email", emailInput.getText().toString());
        // The request runs asynchronously, and the button stays unclickable until handleResponse
        // runs.
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params, new ChangeEmailCallback(this));
    }

    /**
     * Parses the reply into MineOrder and checks its code, where "1" means the mail was sent.
     * Every branch makes the send button clickable again, undoing the disable in onClick.
     */
    void handleResponse(String json) {
        MineOrder mineArr = JsonUtil.fromJson3(json, MineOrder.class);
        if (mineArr != null) {
            if ("1".equals(mineArr.getCode())) {
                sendButton.setClickable(true);
                ContextUtils.showToast(mineArr.getMsg());
                // The entered address is saved per user only on success, and initData later
                // prefers it over the bound email.
                PrefsUtil.putString(this, "local_email_" + userId,
                        emailInput.getText().toString());
                // Result code 2 tells the caller that the send succeeded.
                setResult(2);
                finish();
            } else {
                sendButton.setClickable(true);
                ContextUtils.showToast(mineArr.getMsg());
            }
        } else {
            // A null parse result means the reply could not be read, so a generic failure toast is
            // shown.
            sendButton.setClickable(true);
            ContextUtils.showToast("请求数据失败");
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rl_item_onBack:
                finish();
                break;
            case R.id.txt_item_childrenName:
                // The address is validated before the button is disabled, so an invalid address
                // shows a toast and leaves the button usable.
                if (ValidateUtil.isEmail(emailInput.getText().toString())) {
                    // Disabled so that repeated taps cannot send duplicate requests while one is
                    // in flight.
                    sendButton.setClickable(false);
                    sendVerifyEmail();
                } else {
                    ContextUtils.showToast("请输入正确的邮箱格式");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        if (arg1) {
            switch (arg0.getId()) {
                case R.id.et_change_email:
                    // Gaining focus wipes the field, so the address prefilled by initData must be
                    // retyped.
                    emailInput.setText("");
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                    break;

                default:
                    break;
            }
        } else {
            // Losing focus toggles the soft keyboard again to hide it.
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
