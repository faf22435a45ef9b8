/*
 * Keeps a device row's current count in step with what the user types into its count field.
 * onTextChanged parses the text into the entity and falls back to the recommended count when the
 * input exceeds maxCount. It then updates the plus and minus buttons and writes the normalised
 * count back into the field. The adapter's shared enabled flag is turned off around that write,
 * and the increase and decrease listeners turn it off around their own writes, so none of those
 * changes run this logic again.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.EditDeviceListNewResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class DeviceFreeCountWatcher implements TextWatcher {

    final EditDeviceListNewResult.DataEntity entity;
    /**
     * Upper bound for a typed count; it is also the threshold at which the minus button's state
     * switches.
     */
    final int maxCount;
    final DeviceFreeHolder holder;
    final DeviceFreeAdapter adapter;

    DeviceFreeCountWatcher(DeviceFreeAdapter adapter, EditDeviceListNewResult.DataEntity entity, int maxCount, DeviceFreeHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.maxCount = maxCount;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes made while enabled is false are ignored, whether they come from this method
        // or from the increase and decrease listeners.
        if (adapter.enabled) {
            // Empty text counts as 0, for example after the user deletes every digit.
            if ("".equals("" + s)) {
                entity.setCurrentCount(0);
            } else {
                int inputCount = Integer.valueOf("" + s);
                // Example: with maxCount 5 and recommend "3", typing 7 stores 3 and shows a toast,
                // while typing 4 stores 4.
                if (inputCount > maxCount) {
                    entity.setCurrentCount(Integer.valueOf(entity.getRecommend()));
                    ContextUtils.showToast("编辑数量已超过库存数量,已为您设置推荐数量");
                } else {
                    entity.setCurrentCount(inputCount);
                }
            }
            // Button states are recomputed from the stored count, not from the raw text.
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
            // rewrite the text without re-entering this watcher
            adapter.enabled = false;
            // Writing the stored value back normalises the field: "007" becomes "7", and an
            // over-limit entry is replaced by the recommended count.
            holder.countEdit.setText(String.valueOf(entity.getCurrentCount()));
            adapter.enabled = true;
            // Puts the cursor after the last digit once the text has been replaced.
            Selection.setSelection(holder.countEdit.getText(), holder.countEdit.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
