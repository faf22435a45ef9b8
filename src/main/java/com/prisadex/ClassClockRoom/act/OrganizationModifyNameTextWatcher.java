/*
 * Keeps the rename screen's character counter and clear button in step with the text as it
 * changes; only onTextChanged does work.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OrganizationModifyNameTextWatcher implements TextWatcher {
    final OrganizationModifyNameActivity activity;

    OrganizationModifyNameTextWatcher(OrganizationModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows current length over maxLength, e.g. 5 characters typed with maxLength
        // 20 shows 5/20.
        this.activity.countText.setText(s.toString().length() + "/" + this.activity.maxLength);
        // Empty text always hides the clear button; for the two introduction titles, nonempty text
        // leaves its visibility as it was rather than showing it.
        if (s.toString().length() == 0) {
            this.activity.clearButton.setVisibility(View.GONE);
        } else if ("机构简介".equals(this.activity.title) || "老师简介".equals(this.activity.title)) {
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
