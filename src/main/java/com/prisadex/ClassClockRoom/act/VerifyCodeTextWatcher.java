/*
 * Makes the verify screen's submit button clickable only while the code field is non-empty.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the code be submitted once something is typed.
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final VerifyActivity activity;

    VerifyCodeTextWatcher(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, so clearing the field makes the button unclickable again.
        activity.submitButton.setClickable(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
