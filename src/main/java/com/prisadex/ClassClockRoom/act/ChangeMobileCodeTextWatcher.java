/*
 * Watches the verification-code field and copies every edit into the activity's verifyCode. It
 * enables the next button only when the text is exactly four characters long.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class ChangeMobileCodeTextWatcher implements TextWatcher {
    final PersonalCenter_ChangeMobileActivity activity;

    ChangeMobileCodeTextWatcher(PersonalCenter_ChangeMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.verifyCode = s.toString();
        // Exactly four characters makes the button clickable with the normal text colour. Any
        // other length, such as 3 or 5, disables it and turns it gray.
        if (s.length() == 4) {
            activity.nextButton.setClickable(true);
            activity.nextButton.setTextColor(ContextUtils.getColor(R.color.btn_text_color));
        } else {
            activity.nextButton.setClickable(false);
            activity.nextButton.setTextColor(ContextUtils.getColor(R.color.gray));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
