/*
 * Checkbox listener for one order. While the adapter's suppressCheckEvent flag is true, it records
 * the new checked state on the order and reports that state to the adapter's callback along with
 * the order's real fee.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.CompoundButton;

import com.prisadex.ClassClockRoom.bean.MineOrderData;

class MineOrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MineOrderData order;
    final MineOrderAdapter adapter;

    MineOrderCheckListener(MineOrderAdapter adapter, MineOrderData order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the flag is false the change is ignored, so the order's stored choice and the
        // callback are both left untouched.
        if (adapter.suppressCheckEvent) {
            order.setCbChoose(isChecked);
            adapter.listener.onSelectionChanged(isChecked, order.getReal_fee());
        }
    }
}
