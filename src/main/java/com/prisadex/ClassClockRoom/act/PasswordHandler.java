/*
 * Handler that, whenever a message arrives, reads and validates the password field, then sends
 * either a password-change or a registration request; an invalid password shows a hint and calls
 * resetSubmit instead.
 */
package com.prisadex.ClassClockRoom.act;

import android.os.Handler;
import android.os.Message;

import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.ValidateUtil;

class PasswordHandler extends Handler {
    final PasswordActivity activity;

    PasswordHandler(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The typed text is stored on the activity before validation, so it stays there even when
        // rejected.
        this.activity.password = this.activity.passwordEdit.getText().toString();
        if (ValidateUtil.isValidPassword(this.activity.password)) {
            if ("忘记密码".equals(this.activity.title)) {
                this.activity.requestModifyPassword();
            } else {
                this.activity.requestRegister();
            }
        } else {
            ContextUtils.showToast("请输入6-18位字母或数字");
            this.activity.resetSubmit();
        }
        super.handleMessage(msg);
    }
}
