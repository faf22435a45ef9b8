/*
 * Enables the password screen's submit button only while the watched field holds text, and greys
 * it out when the field is empty.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class PasswordTextWatcher implements TextWatcher {
    final PasswordActivity activity;

    PasswordTextWatcher(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a fully empty string disables the button; a single space still counts as text and
        // enables it. The colour change always matches the clickable state.
        if ("".equals(s.toString())) {
            this.activity.submitButton.setClickable(false);
            this.activity.submitButton.setTextColor(ContextUtils.getColor(R.color.black_97));
            return;
        }
        this.activity.submitButton.setClickable(true);
        this.activity.submitButton.setTextColor(ContextUtils.getColor(R.color.green_44));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
