/*
 * Joins the text of every box in array order into PasswordView.password, so box 0 gives the first
 * digit, and then calls the finish listener.
 */
package com.prisadex.ClassClockRoom.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.prisadex.ClassClockRoom.common.listener.OnFinishInputListener;

/**
 * Watches the sixth box: once it is filled, the six digits make the password and the listener is
 * told.
 */
class PasswordTextWatcher implements TextWatcher {

    private final PasswordView view;
    private final OnFinishInputListener listener;

    PasswordTextWatcher(PasswordView view, OnFinishInputListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete key clears a box to empty text, which must not count as finishing, so empty
        // text is ignored.
        if (s.length() == 0) {
            return;
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < view.passwordBoxes.length; i++) {
            password.append(view.passwordBoxes[i].getText());
        }
        view.password = password.toString();
        listener.inputFinish();
    }
}
