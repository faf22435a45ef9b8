/*
 * Numeric password field capped at six characters. After each edit, the watcher checks for exactly
 * six digits, then optionally closes the keyboard and hands the text to the registered
 * IPassWordEnd. The callback and the keyboard flag are set after construction and read on each
 * completed entry. cleanPassWord empties the field so another attempt can start.
 */
package com.evdetra.sdk.utils.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.KeyBoardManager;

/**
 * Six-digit pay password field; tells IPassWordEnd once six digits are in
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private IPassWordEnd passWordEnd;
    private boolean isCloseKeyBoard;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter makes six the maximum, so the equality test below fires each time the
        // text reaches exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH) {
                    // Closing needs an Activity; if the view's context is some other kind, such as
                    // a wrapper, the keyboard stays open.
                    if (isCloseKeyBoard && getContext() instanceof Activity) {
                        KeyBoardManager.closeKeyBoard((Activity) getContext());
                    }
                    if (passWordEnd != null) {
                        passWordEnd.inputEnd(s.toString());
                    }
                }
            }
        });
    }

    /** The password typed so far */
    public String getContent() {
        return getText().toString();
    }

    public void cleanPassWord() {
        // Emptying fires the watcher with length zero, which does nothing.
        setText("");
    }

    public void setPassWordEnd(IPassWordEnd passWordEnd) {
        this.passWordEnd = passWordEnd;
    }

    /** Whether the keyboard closes once six digits are in */
    public void setIsCloseKeyBoard(boolean isCloseKeyBoard) {
        this.isCloseKeyBoard = isCloseKeyBoard;
    }
}
