/*
 * Runs after every edit to fields bound through ButtonUtils. It asks ButtonUtils whether all
 * fields are complete, then enables or greys out the bound button.
 */
package com.evdetra.sdk.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.evdetra.sdk.common.ColorConfig;

class ButtonTextWatcher implements TextWatcher {
    final ButtonUtils buttonUtils;

    ButtonTextWatcher(ButtonUtils buttonUtils) {
        this.buttonUtils = buttonUtils;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (buttonUtils.isCanSubmit()) {
            // The background and enabled state change only when the state flips. Edits that keep
            // the same outcome leave the button alone.
            if (!buttonUtils.btn.isEnabled()) {
                buttonUtils.btn.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
                buttonUtils.btn.setEnabled(true);
            }
        } else {
            if (buttonUtils.btn.isEnabled()) {
                buttonUtils.btn.setBackground(ColorConfig.getInstance().getBgGrayCornerDrawable());
                buttonUtils.btn.setEnabled(false);
            }
        }
    }
}
