/*
 * Increment handler for a device row's count field. It clears the adapter's enabled flag so the
 * count watcher skips the text it writes. It then reads the field, treats blank text as 0, stores
 * the count plus one in the entity and writes it back. Finally it refreshes the plus and minus
 * buttons from the new count, restores the flag and moves the cursor to the end.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.text.Selection;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.EditDeviceListNewResult;
import com.prisadex.ClassClockRoom.util.StringUtil;

class DeviceFreeIncreaseListener implements View.OnClickListener {

    final DeviceFreeHolder holder;
    final EditDeviceListNewResult.DataEntity entity;
    final int maxCount;
    final DeviceFreeAdapter adapter;

    DeviceFreeIncreaseListener(DeviceFreeAdapter adapter, DeviceFreeHolder holder, EditDeviceListNewResult.DataEntity entity, int maxCount) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.maxCount = maxCount;
    }

    @Override
    public void onClick(View v) {
        // keep the count watcher from reacting to the text set here
        adapter.enabled = false;
        // The field text, not the entity, is the starting value, so digits typed but not yet
        // processed are still used.
        String countString = holder.countEdit.getText().toString().trim();
        // Text that is empty after trimming is written back as "0" before parsing, so
        // Integer.parseInt gets a number.
        if (StringUtil.isBlank(countString)) {
            countString = "0";
            holder.countEdit.setText(countString);
        }

        // Example: a field showing "4" stores and shows 5; a blank field stores and shows 1.
        int count = Integer.parseInt(countString) + 1;
        entity.setCurrentCount(count);
        holder.countEdit.setText(String.valueOf(entity.getCurrentCount()));

        // The same thresholds as the count watcher: plus depends on the count being above 0, minus
        // on the count reaching maxCount.
        if (entity.getCurrentCount() > 0) {
            holder.plusButton.setClickable(true);
            holder.plusButton.setImageResource(R.mipmap.add_material_icon);
        } else {
            holder.plusButton.setClickable(false);
            holder.plusButton.setImageResource(R.mipmap.add_material_unaviable_icon);

        }
        if (entity.getCurrentCount() >= maxCount) {
            holder.minusButton.setClickable(false);
            holder.minusButton.setImageResource(R.mipmap.minus_material_unaviable_icon);
        } else {
            holder.minusButton.setClickable(true);
            holder.minusButton.setImageResource(R.mipmap.minus_material_avialbe_icon);
        }
        // The flag is restored before the selection change; a TextWatcher only reacts to text
        // edits, so moving the cursor does not trigger it.
        adapter.enabled = true;
        Selection.setSelection(holder.countEdit.getText(), holder.countEdit.length());
    }
}
