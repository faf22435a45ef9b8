/*
 * Sums each room item's per-day entries into one refund row, using the bindView hook of
 * CommonBaseAdapter. The check box only mirrors the item's cb_status on each bind. A toggle must
 * therefore change the item and then refresh the list, or the next bind resets the box.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.ClassroomItem;
import com.prisadex.ClassClockRoom.bean.Order3;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * Refund rows: one room with its dates and its fee, and a check box that shows the row's choice
 * (the row click toggles it).
 */
public class BackOrderAdapter extends CommonBaseAdapter<ClassroomItem> {

    public BackOrderAdapter(Context context, List<ClassroomItem> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(CommonViewHolder holder, ClassroomItem item) {
        List<Order3> days = item.getList();
        StringBuilder dates = new StringBuilder();
        double fee = 0;
        for (int i = 0; i < days.size(); i++) {
            if (i > 0) {
                dates.append("、");
            }
            dates.append(days.get(i).getDate());
            // Fees arrive as strings and are added up as doubles. For example, fees "30.00" and
            // "15.50" give 45.5, which is shown as 45.50.
            fee += Double.valueOf(days.get(i).getFee());
        }
        // The room number comes from the first day only. An empty day list gives an empty room, no
        // dates and a fee of 0.00.
        String room = days.isEmpty() ? "" : days.get(0).getRoom_no();
        holder.setText(R.id.tv_backorder_room, String.format(ContextUtils.getString(R.string.backorder_room), room))
                .setText(R.id.tv_backorder_dates, dates.toString())
                .setText(R.id.tv_backorder_fee, String.format(ContextUtils.getString(R.string.person_rmb), String.format("%.2f", fee)));
        CheckBox checkBox = holder.getView(R.id.cb_backorder);
        checkBox.setChecked(item.isCb_status());
    }
}
