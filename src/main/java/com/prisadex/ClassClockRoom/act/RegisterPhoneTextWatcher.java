/*
 * Watches the registration phone field. A non-empty value shows the clear icon and enables the
 * next button, and empty text hides the icon and disables the button. As the user types or
 * deletes, the text is regrouped with spaces after the third and seventh digits. Regrouping works
 * by rewriting the field's text and moving the cursor to its end.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneNumber = s.toString();
        int Length = phoneNumber.length();

        if (!"".equals(phoneNumber)) {
            activity.clearIcon.setVisibility(View.VISIBLE);
            activity.nextButton.setClickable(true);
            activity.nextButton.setTextColor(ContextUtils.getColor(R.color.btn_text_color));
        } else {
            activity.clearIcon.setVisibility(View.GONE);
            activity.nextButton.setClickable(false);
            activity.nextButton.setTextColor(ContextUtils.getColor(R.color.gray));
        }

        // Group the number as "xxx xxxx xxxx": insert a space on typing, drop it on deleting
        if (Length == 4) {
            // At length 4, a trailing space is dropped: "138 " (reached by deleting from "138 4")
            // becomes "138". Otherwise, "1384" becomes "138 4".
            if (phoneNumber.substring(3).equals(" ")) {
                String temp = phoneNumber.substring(0, 3);
                // setText fires this watcher again with the new text. The resulting lengths 3 and
                // 5 fall outside both branches, so the rewrite does not repeat.
                activity.phoneInput.setText(temp);
                activity.phoneInput.setSelection(temp.length());
            } else {
                String temp = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3);
                activity.phoneInput.setText(temp);
                activity.phoneInput.setSelection(temp.length());
            }
        } else if (Length == 9) {
            // The same happens at length 9: "138 1234 " loses its trailing space, while "138
            // 12345" becomes "138 1234 5".
            if (phoneNumber.substring(8).equals(" ")) {
                String temp = phoneNumber.substring(0, 8);
                activity.phoneInput.setText(temp);
                activity.phoneInput.setSelection(temp.length());
            } else {
                String temp = phoneNumber.substring(0, 8) + " " + phoneNumber.substring(8);
                activity.phoneInput.setText(temp);
                activity.phoneInput.setSelection(temp.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
