/*
 * An InputFilter that caps a text field's length at maxLength. It cancels any edit that would go
 * past the cap and shows a toast.
 */
package com.prisadex.ClassClockRoom.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;

final class LengthLimitFilter implements InputFilter {
    final int maxLength;

    LengthLimitFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The replaced range of dest goes, and source comes in its place.
            if (dest.length() - (dend - dstart) + source.length() > maxLength) {
                // Returning the empty string cancels the whole edit rather than trimming it. For
                // example, with maxLength 5, dest "abcd" and a two-character paste, 4 - 0 + 2 = 6
                // > 5, so nothing is inserted.
                ContextUtils.showToast(BaseApplication.currentActivity.getString(R.string.more_length));
                source = "";
            } else if ((source.length() < 1) && (dend - dstart >= 1)) {
                // A deletion removes the whole selected range.
                source = "";
            }

        } catch (Exception e) {
            // Any exception during the check also cancels the edit.
            source = "";
            e.printStackTrace();
        }
        return source;
    }
}
