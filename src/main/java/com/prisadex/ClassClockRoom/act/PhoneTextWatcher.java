/*
 * Formats the watched phone number as groups of 3, 4 and 4 digits, writing the result back into
 * LoginActivity's usernameInput. It enables the login button only while the text is non-empty.
 * Formatting rewrites the field whenever the length reaches 4 or 9, then moves the cursor to the
 * end. The rewrite triggers this watcher again at the new length.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * TextWatcher implementation for monitoring phone number input.
 * 
 */
class PhoneTextWatcher
        implements TextWatcher
{

    private final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int arg1, int arg2, final int arg3)
    {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count)
    {
        String str = cs.toString();
        int total = str.length();
        // Empty text hides the clear button and disables the login button with the whiteFour
        // color. Any other text, even one character, shows the clear button and enables the login
        // button in green.
        if (!"".equals(str))
        {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.loginButton.setTextColor(ContextUtils
                    .getColor(R.color.textColorGreen));
            activity.loginButton.setClickable(true);
        }
        else
        {
            activity.clearButton.setVisibility(View.GONE);
            activity.loginButton.setTextColor(ContextUtils
                    .getColor(R.color.whiteFour));
            activity.loginButton.setClickable(false);
        }

        // Insert a space after the 3rd and 8th digit, or drop a trailing one
        if (total == 4)
        {
            // Length 4 arises when a fourth digit follows "123", or when deleting from "123 4"
            // leaves "123 ". A trailing space is dropped, giving "123". Otherwise a space is
            // inserted, so "1234" becomes "123 4". The new lengths, 3 and 5, do not match again on
            // the re-triggered call.
            if (str.substring(3).equals(" "))
            {
                String strNew = str.substring(0, 3);
                activity.usernameInput.setText(strNew);
                activity.usernameInput.setSelection(strNew.length());
            }
            else
            {
                String strNew = str.substring(0, 3) + " "
                        + str.substring(3, 4);
                activity.usernameInput.setText(strNew);
                activity.usernameInput.setSelection(strNew.length());
            }
        }
        else if (total == 9)
        {
            // The second separator works the same way. "123 45678" becomes "123 4567 8", while
            // "123 4567 " left by a deletion is cut to "123 4567".
            if (str.substring(8).equals(" "))
            {
                String strNew = str.substring(0, 8);
                activity.usernameInput.setText(strNew);
                activity.usernameInput.setSelection(strNew.length());
            }
            else
            {
                String strNew = str.substring(0, 8) + " "
                        + str.substring(8, 9);
                activity.usernameInput.setText(strNew);
                activity.usernameInput.setSelection(strNew.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

}
