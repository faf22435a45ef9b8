/*
 * Shows free devices as rows with a name, a price and an editable count between two buttons, each
 * row bounded by the entity's local maximum. getView inflates a new row on every call and fills it
 * from the entity. It then sets each button's clickability and image from the current count.
 * Finally it attaches listener and text-watcher objects that receive this adapter, the holder, the
 * entity and that maximum. The package-visible enabled field is reset to true on each bind and is
 * reachable by those objects.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.EditDeviceListNewResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class DeviceFreeAdapter extends BaseAdapter {

    private List<EditDeviceListNewResult.DataEntity> dataList;
    /**
     * Package-visible state, set to true again at the end of every getView.
     */
    boolean enabled = true;

    public DeviceFreeAdapter(List<EditDeviceListNewResult.DataEntity> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than identifying a
        // device.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceFreeHolder holder = null;
        // rows are never recycled: a fresh view is inflated every time
        convertView = null;
        if (convertView == null) {
            holder = new DeviceFreeHolder(this);
            // The row is inflated from the application context rather than an activity context,
            // and with no parent view.
            convertView = View.inflate(ContextUtils.getAppContext(),
                    R.layout.adapter_device_free_item, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.device_name);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.device_price);
            holder.plusButton = (ImageView) convertView
                    .findViewById(R.id.device_add_btn);
            holder.minusButton = (ImageView) convertView
                    .findViewById(R.id.device_dec_btn);
            holder.countEdit = (EditText) convertView
                    .findViewById(R.id.device_count);
            convertView.setTag(holder);
        } else {
            holder = (DeviceFreeHolder) convertView.getTag();
        }
        EditDeviceListNewResult.DataEntity deviceModel = dataList.get(position);
        // The name and price go through format resources whose placeholders take the entity's
        // values.
        holder.nameView.setText(String.format(
                ContextUtils.getString(R.string.device_name_text),
                deviceModel.getName()));
        holder.priceView.setText(String.format(
                ContextUtils.getString(R.string.device_price_text),
                deviceModel.getPrice()));
        holder.countEdit.setText(String.valueOf(deviceModel.getCurrentCount()));
        // localMax is read once per bind and passed to both click listeners and the watcher, so
        // all three work with the same value for this row.
        int localMax = deviceModel.getLocalMax();

        holder.plusButton.setOnClickListener(new DeviceFreeDecreaseListener(this, holder,
                deviceModel, localMax));

        holder.minusButton.setOnClickListener(new DeviceFreeIncreaseListener(this, holder,
                deviceModel, localMax));

        // The view held as minusButton carries the g_add images and is disabled once the count
        // reaches localMax. For example, with localMax 3 a count of 3 disables it. With localMax 0
        // the count is also forced to 0 on the entity and in the field.
        if (deviceModel.getCurrentCount() >= localMax) {
            holder.minusButton.setClickable(false);
            holder.minusButton.setImageResource(R.drawable.g_add_button2);
            if (localMax == 0) {
                deviceModel.setCurrentCount(0);
                holder.countEdit.setText("0");
            }
        } else {
            holder.minusButton.setClickable(true);
            holder.minusButton.setImageResource(R.drawable.g_add_button);
        }
        // The view held as plusButton carries the g_reduce images and is clickable only while the
        // count is above zero.
        if (deviceModel.getCurrentCount() > 0) {
            holder.plusButton.setClickable(true);
            holder.plusButton.setImageResource(R.drawable.g_reduce_button);
        } else {
            holder.plusButton.setClickable(false);
            holder.plusButton.setImageResource(R.drawable.g_reduce_button2);
        }

        enabled = true;
        // A new watcher is added on every bind, and the freshly inflated row has no earlier one.
        // It is added after the setText calls above, so those initial texts do not reach it.
        holder.countEdit.addTextChangedListener(new DeviceFreeCountWatcher(this, deviceModel, localMax, holder));
        return convertView;
    }


}
