/*
 * Lets a user change their password: on submit the three input fields are checked locally, and
 * only if they pass is a form POST sent with the user id, new password and old password. The user
 * id is read from preferences in initView and reused by modifyPassword. handleModifyResult parses
 * the reply string and either closes the screen or shows the server's message. Tapping outside the
 * focused input field hides the soft keyboard.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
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
 * 我的->修改密码页面
 */
public class PersonalCenter_ChangePasswordActivity extends BaseActivity
    implements OnClickListener {

    @ViewInject(R.id.common_headerback)
    private RelativeLayout backLayout;
    @ViewInject(R.id.common_headertitle)
    private TextView titleView;

    @ViewInject(R.id.oldPasswordInput)
    private EditText oldPasswordInput;
    @ViewInject(R.id.newPasswordInput)
    private EditText newPasswordInput;
    @ViewInject(R.id.confirmPasswordInput)
    private EditText confirmPasswordInput;
    @ViewInject(R.id.submitButton)
    private Button submitButton;

    /**
     * Sent as the uid parameter; read with "-1" passed as the default value.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_changepasswordactivity;
    }

    @Override
    public void initView() {
        titleView.setText(getResources()
            .getString(R.string.personalcenter_changepassword));
        backLayout.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        userId = PrefsUtil.getString(
            getApplicationContext(),
            getResources().getString(R.string.LOCALKEY_USERID), "-1");
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can dismiss the keyboard, and the event still goes through normal
        // dispatch so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    IBinder token = null;
                    if (v != null) {
                        token = v.getWindowToken();
                    }
                    // When this is reached the focused view is an EditText, so the token is never
                    // null here.
                    im.hideSoftInputFromWindow(token, 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and fall back to the activity's onTouchEvent when
        // no view consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    // 触点在当前输入框之外时返回 true
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] lct = { 0, 0 };
            v.getLocationInWindow(lct);

            int l = lct[0];
            int t = lct[1];
            int b = t + v.getHeight();
            int r = l + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. For example, a
            // field at (20,100) sized 300x50 spans x 20–320 and y 100–150, so a touch at (50,200)
            // returns true.
            if (event.getX() > l && event.getX() < r && event.getY() > t
                && event.getY() < b) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_headerback:
            finish();
            break;

        case R.id.submitButton:

            // Checks run in this order: confirmation mismatch, then new equal to old, then format.
            // With all three fields empty, the second check triggers.
            if (!confirmPasswordInput.getText().toString()
                .equals(newPasswordInput.getText().toString())) {
                ContextUtils.showToast("新密码两次输入不一致");
                return;
            } else if (oldPasswordInput.getText().toString()
                .equals(newPasswordInput.getText().toString())) {
                ContextUtils.showToast("新密码不能和原密码一致");
                return;
            }
            // Only the confirmation text is validated; by now it equals the new password.
            if (ValidateUtil.isValidPassword(confirmPasswordInput
                .getText().toString())) {
                modifyPassword();
            } else {
                ContextUtils.showToast("格式不正确，密码只能是6-18位字母或数字");
                return;
            }

            break;

        default:
            break;
        }
    }

    // 修改密码
    private void modifyPassword() {

            HttpUtils httpUtils = new HttpUtils();

            RequestParams params = new RequestParams();
            params.addBodyParameter("action", "modifyPass");
            params.addBodyParameter("uid", userId);
            params.addBodyParameter("password",
                    confirmPasswordInput.getText().toString());
            params.addBodyParameter("old_password",
                    oldPasswordInput.getText().toString());

            // Asynchronous; the reply reaches the callback, which holds this activity.
            httpUtils.send(HttpMethod.POST,
                ApiUrls.USER_URL, params,
                new ChangePasswordCallback(this));

    }

    // 请求服务器修改密码结果
    void handleModifyResult(String result) {
        // If parsing yields null, nothing is shown and the screen stays open.
        MineOrder order = JsonUtil.fromJson3(result,
                MineOrder.class);
        if (order != null) {
            // Only code "1" counts as success; any other code shows the server's message and
            // leaves the inputs for another try.
            if ("1".equals(order.getCode())) {
                ContextUtils.showToast("密码修改成功");
                finish();
            } else {
                ContextUtils.showToast(order.getMsg());
            }
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.page_title_personal_changepassword);
    }
}
