/*
 * Keeps the count field of ReservationActivity within range as the user types, and sets the minus
 * and add button images. All work happens in onTextChanged and is guarded by
 * activity.isWatcherEnabled. Each corrective setText is wrapped in turning that flag off, so the
 * rewrite does not re-enter the checks. Afterwards the cursor is moved to the end of the text.
 */
package com.prisadex.ClassClockRoom.act;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class QuantityWatcher implements TextWatcher {

    final ReservationActivity activity;

    QuantityWatcher(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (activity.isWatcherEnabled) {
            String string = charSequence.toString();
            // An emptied field is refilled with 1 and the minus button shows its pre image; this
            // setText is not wrapped, so the watcher runs again on "1".
            if ("".equals(string)) {
                activity.countEdit.setText("1");
                activity.minusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
            } else if (Integer.valueOf(string) > 1) {
                activity.minusButton.setEnabled(true);
                activity.addButton.setEnabled(true);
                activity.minusButton.setImageResource(R.drawable.reservation_minus_one_select);
                // At exactly maxCount the add button switches to its pre image.
                if (Integer.valueOf(string) == activity.maxCount) {
                    activity.addButton.setImageResource(R.drawable.reservation_add_one_select_pre);
                } else {
                    activity.addButton.setImageResource(R.drawable.reservation_add_one_select_normal);
                }
            }
            // 修正输入值时暂停监听，避免重复触发
            if ("0".equals(string)) {
                activity.isWatcherEnabled = false;
                activity.countEdit.setText("1");
                activity.isWatcherEnabled = true;
            } else if (activity.availableItems != null && activity.availableItems.size() > 0) {
                if (!"".equals(string)) {
                    // Example: with 5 available items, typing 8 is rewritten to 5, while typing 3
                    // is written back unchanged.
                    if (Integer.valueOf(string) > activity.availableItems.size()) {
                        activity.isWatcherEnabled = false;
                        activity.countEdit.setText(String.valueOf(activity.availableItems.size()));
                        activity.isWatcherEnabled = true;
                    } else if (Integer.valueOf(string) < 1) {
                        activity.isWatcherEnabled = false;
                        activity.countEdit.setText("1");
                        activity.isWatcherEnabled = true;
                    } else {
                        activity.isWatcherEnabled = false;
                        activity.countEdit.setText(string);
                        activity.isWatcherEnabled = true;
                    }
                }
            }
            // Keeps the cursor at the end of the text after any rewrite.
            Selection.setSelection(activity.countEdit.getText(), activity.countEdit.length());
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }
}
