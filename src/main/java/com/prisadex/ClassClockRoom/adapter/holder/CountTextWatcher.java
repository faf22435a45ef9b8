/*
 * Keeps a device count box in range while the user types. When the owning holder's suppressWatcher
 * is true, each edit updates the minus and plus icons, clamps the text to between 0 and the device
 * stock, stores the count on the device and records it through the holder. The flag is set false
 * around the watcher's own setText calls, so the callback those calls trigger does nothing.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.prisadex.ClassClockRoom.R;

class CountTextWatcher implements TextWatcher {

    final DeviceCountHolder deviceCountHolder;

    CountTextWatcher(DeviceCountHolder deviceCountHolder) {
        this.deviceCountHolder = deviceCountHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (deviceCountHolder.suppressWatcher) {
            String countStr = s.toString();

            if (!"".equals(countStr)) {
                // Icons change here only for counts above 1; a count of 0 or 1 keeps the current
                // icons.
                if (Integer.valueOf(countStr) > 1) {
                    deviceCountHolder.minusButton.setEnabled(true);
                    deviceCountHolder.plusButton.setEnabled(true);
                    deviceCountHolder.minusButton.setImageResource(R.drawable.icon_minus_checked);
                    if (Integer.valueOf(countStr).equals(deviceCountHolder.stock)) { // 库存量
                        deviceCountHolder.plusButton.setImageResource(R.drawable.icon_plus_default);
                    } else {
                        deviceCountHolder.plusButton.setImageResource(R.drawable.icon_plus_checked);
                    }
                }
            } else {
                deviceCountHolder.minusButton.setImageResource(R.drawable.icon_minus_default);
            }

            if (!"".equals(countStr)) {
                // Example with stock "3": typing "7" rewrites the text to "3" and sets the count
                // to 3. "0" gives "0" and count 0, and "2" is rewritten unchanged and sets count
                // 2.
                if (Integer.valueOf(countStr) >= Integer.valueOf(deviceCountHolder.device.getStock())) {
                    deviceCountHolder.suppressWatcher = false;
                    deviceCountHolder.countInput.setText(deviceCountHolder.device.getStock());
                    deviceCountHolder.device.setCount(Integer.valueOf(deviceCountHolder.device.getStock()));
                    deviceCountHolder.suppressWatcher = true;
                } else if (Integer.valueOf(countStr) < 1) {
                    deviceCountHolder.suppressWatcher = false;
                    deviceCountHolder.countInput.setText("0");
                    deviceCountHolder.device.setCount(0);
                    deviceCountHolder.suppressWatcher = true;
                } else {
                    deviceCountHolder.suppressWatcher = false;
                    deviceCountHolder.countInput.setText(countStr);
                    deviceCountHolder.device.setCount(Integer.valueOf(countStr));
                    deviceCountHolder.suppressWatcher = true;
                }
            }
            // Setting the text moves the cursor, so it is put back at the end of the box.
            Selection.setSelection(deviceCountHolder.countInput.getText(), deviceCountHolder.countInput.length());
            // This also runs when the box is empty, which then records the device's last stored
            // count.
            deviceCountHolder.recordCount();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
