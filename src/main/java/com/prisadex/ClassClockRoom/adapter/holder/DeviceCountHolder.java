/*
 * Shows one room device with its price and an editable count limited by the device's stock.
 * bindData draws the count and button states and attaches a fresh CountTextWatcher, and the minus
 * and plus clicks step the count. Every setText those clicks make fires the watcher, which clamps
 * the value, updates the device and writes it to the application's device map through recordCount.
 * A count of Integer.MAX_VALUE means none has been chosen; it is shown and recorded as 0.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.RoomDevice;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class DeviceCountHolder extends BindableHolder<RoomDevice> implements View.OnClickListener {

    private TextView nameText;
    private TextView priceText;
    /**
     * These fields and those below, through suppressWatcher, are package-visible because
     * CountTextWatcher reads and writes them directly.
     */
    ImageView minusButton;
    ImageView plusButton;
    EditText countInput;
    RoomDevice device;
    /**
     * Parsed again from the device's stock string on each bind, and compared by CountTextWatcher
     * with the typed value.
     */
    Integer stock;
    /**
     * Cleared only around the watcher's own setText calls.
     */
    boolean suppressWatcher = true; // 为true时EditText的TextWatcher生效
    private CountTextWatcher countWatcher;

    public DeviceCountHolder(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        View itemView = View.inflate(context, R.layout.adapter_device_item, null);
        nameText = (TextView) itemView.findViewById(R.id.tv_device_name);
        priceText = (TextView) itemView.findViewById(R.id.tv_device_price);
        minusButton = (ImageView) itemView.findViewById(R.id.iv_device_minus);
        plusButton = (ImageView) itemView.findViewById(R.id.iv_device_plus);
        countInput = (EditText) itemView.findViewById(R.id.et_number);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void bindData() {
        this.device = getData();
        // With null data, the views keep whatever the previous bind set.
        if (device == null) return;

        Integer count = device.getCount();
        stock = Integer.valueOf(device.getStock());

        if (count != Integer.MAX_VALUE) { // 有count数值
            countInput.setText(String.valueOf(count));
            if (count == 0) {
                minusButton.setImageResource(R.drawable.icon_minus_default);
                minusButton.setEnabled(false);
            } else {
                minusButton.setImageResource(R.drawable.icon_minus_checked);
                minusButton.setEnabled(true);
            }
        } else { // 无count数值
            countInput.setText("0");
            minusButton.setImageResource(R.drawable.icon_minus_default);
        }

        // Plus button图标
        if (countInput.getText().toString().equals(device.getStock())) {
            plusButton.setImageResource(R.drawable.icon_plus_default);
            plusButton.setEnabled(false);
        } else {
            plusButton.setImageResource(R.drawable.icon_plus_checked);
            plusButton.setEnabled(true);
        }

        nameText.setText(device.getName());
        // 价格
        String price = String.format(ContextUtils.getString(R.string.device_price), device.getFee(), device.getUnit());
        priceText.setText(price);
        // Until this line any watcher from an earlier bind is still attached, and it refers to
        // this same holder, so the setText above already runs through it with the new device.
        // Removing it here leaves one watcher on the box.
        if (countWatcher != null) countInput.removeTextChangedListener(countWatcher);
        countWatcher = new CountTextWatcher(this);
        countInput.addTextChangedListener(countWatcher);
        recordCount();
    }

    /**
     * The booking form sends the counts it finds in the application's device map (device id to
     * count), so every count shown is written there.
     */
    void recordCount() {
        BaseApplication application = (BaseApplication) ContextUtils.getAppContext().getApplicationContext();
        int count = device.getCount();
        // Stores 0 for MAX_VALUE, so the map never holds that value.
        application.getDeviceCountMap().put(device.getId(), count == Integer.MAX_VALUE ? 0 : count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_device_minus:
                decrease(minusButton, plusButton, countInput);
                // The text has already passed through CountTextWatcher, so this reads back the
                // clamped value.
                device.setCount(Integer.valueOf(countInput.getText().toString()));
                break;
            case R.id.iv_device_plus:
                increase(minusButton, plusButton, countInput, Integer.valueOf(device.getStock()));
                device.setCount(Integer.valueOf(countInput.getText().toString()));
                break;
        }
    }

    /**
     * 减操作
     */
    private void decrease(ImageView minusButton, ImageView plusButton, EditText input) {
        plusButton.setEnabled(true); // 设备个数减1 之后变可以点击
        plusButton.setImageResource(R.drawable.icon_plus_checked); // 图标变色
        String countText = input.getText().toString(); // 获取设备个数
        Integer count = Integer.valueOf(countText); // 转为Integer
        count--;

        // Example: "3" becomes 2, while "1" or "0" becomes "0" with the plain minus icon. The
        // minus button itself stays enabled.
        if (count >= 1) {
            minusButton.setImageResource(R.drawable.icon_minus_checked);
            input.setText(String.valueOf(count));
            device.setCount(count);
        } else {
            minusButton.setImageResource(R.drawable.icon_minus_default);
            input.setText("0");
            device.setCount(0);
        }
        Selection.setSelection(countInput.getText(), countInput.length());
    }

    /**
     * 加操作
     */
    private void increase(ImageView minusButton, ImageView plusButton, EditText input, int max) {

        // With a stock of 0 or less, the count is left as it is and only the cursor moves.
        if (max > 0) {
            int count = Integer.valueOf(input.getText().toString());
            if (count == 0) {
                minusButton.setImageResource(R.drawable.icon_minus_default);
            } else { // 设备个数大于 0
                minusButton.setImageResource(R.drawable.icon_minus_checked);
            }

            // Example with stock 5: from 4, plus is disabled and the count becomes 5. From 3, the
            // count becomes 4 and plus stays enabled.
            if (count + 1 >= max) {
                plusButton.setEnabled(false);
                plusButton.setImageResource(R.drawable.icon_plus_default);
            } else { // 加1后仍未达到上限
                plusButton.setEnabled(true);
                plusButton.setImageResource(R.drawable.icon_plus_checked);
            }
            // At exactly the stock, the text is rewritten unchanged and the method returns without
            // incrementing.
            if (count == max) {
                input.setText(String.valueOf(count));
                device.setCount(count);
                plusButton.setEnabled(false);
                return;
            }
            count++;
            input.setText(String.valueOf(count));
            device.setCount(count);
            minusButton.setImageResource(R.drawable.icon_minus_checked);
            minusButton.setEnabled(true);
        }
        Selection.setSelection(countInput.getText(), countInput.length());
    }
}
