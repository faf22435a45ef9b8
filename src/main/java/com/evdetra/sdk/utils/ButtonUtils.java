/*
 * Shared singleton that ties a submit button to a set of text fields. One watcher is attached to
 * every field, and on each edit it calls isCanSubmit to decide whether the button is enabled. Each
 * setButtonEnable call replaces the previous binding, so only one button and field group is
 * tracked at a time.
 */
package com.evdetra.sdk.utils;

import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * 按钮操作
 */

public class ButtonUtils {
    /**
     * A single instance is shared by every caller, so binding a new screen's fields replaces the
     * previous screen's binding.
     */
    private static ButtonUtils sInstance;
    /**
     * 文本编辑框
     */
    private TextView[] args;
    /**
     * 按钮
     */
    Button btn;

    private TextWatcher textWatcher = new ButtonTextWatcher(this);

    public static ButtonUtils getInstance() {
        synchronized (ButtonUtils.class) {
            if (sInstance == null) {
                sInstance = new ButtonUtils();
            }
        }
        return sInstance;
    }


    /**
     * Binding does not set the button's initial state. The button only changes after the first
     * edit in one of the fields.
     */
    public void setButtonEnable(Button btn, TextView... args) {
        if (this.args != null) {
            for (TextView old : this.args) {
                old.removeTextChangedListener(textWatcher);
            }
        }
        this.btn = btn;
        this.args = args;
        for (TextView arg : args) {
            // Fields bound by an earlier call are released first. The same watcher object is shared by all fields.
            arg.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 判断是否按钮可点击
     */
    final boolean isCanSubmit() {
        // setButtonEnable must be called first; otherwise args is null. A PasswordInputView passes
        // only with exactly 6 characters of content, so 5 fails. Any other field fails when
        // StringUtils.isNullString rejects its trimmed text.
        for (TextView arg : args) {
            if (arg instanceof PasswordInputView) {
                if (((PasswordInputView) arg).getContent().length() != 6) {
                    return false;
                }
            } else {
                if (StringUtils.isNullString(arg.getText().toString().trim())) {
                    return false;
                }
            }
        }
        return true;
    }
}
