/*
 * Lists day time slots as rows that show a time, a day title and a low-stock warning, and attaches
 * two click listeners to each row that receive this adapter and the row position. Each row's
 * ItemViews tag holds its child views and a checked flag. A recycled row whose flag is set is
 * discarded and inflated again, so only unchecked rows are reused. The listener passed to the
 * constructor is kept in the package-visible dayListener field.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.ItemViews;
import com.prisadex.ClassClockRoom.bean.DayTimeData;
import com.prisadex.ClassClockRoom.listener.ItemClickListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class DateLittleDayAdapter extends BaseAdapter {
    private List<DayTimeData> days;
    private Context context;

    public DateLittleDayAdapter(Context context,
            List<DayTimeData> days, final ItemClickListener listener) {
        this.context = context;
        this.days = days;
        dayListener = listener;
    }

    @Override
    public int getCount() {
        // The count follows the list held by reference, so changes the caller makes show after the
        // list is refreshed.
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; getView reads day data from days by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_littleday_item,
                    null);
            initHolder(convertView);
        } else {
            // Every row this adapter creates gets an ItemViews tag from initHolder, which is why
            // this cast holds.
            ItemViews itemViews = (ItemViews) convertView.getTag();
            // A row whose checked flag was set elsewhere is not reused; a new view with a fresh,
            // unchecked holder takes its place.
            if (itemViews.checked) {
                convertView = View.inflate(context,
                        R.layout.adapter_littleday_item, null);
                initHolder(convertView);
            }
        }

        ItemViews holder = (ItemViews) convertView.getTag();
        DayTimeData day = days.get(position);
        holder.countView.setText(day.getTime());
        // New listener objects are set on every bind, so a recycled row carries its current
        // position rather than the one it had before.
        holder.subtitleView
                .setOnClickListener(new DateLittleDayItemClickListener(this,
                        convertView, position));

        holder.layout.setOnClickListener(new DateLittleDaySelectListener(this, position));

        // The flag marks a day without enough stock: the title gets a suffix and the warning
        // color. Otherwise the plain title is shown in black, which also resets a recycled row.
        if(day.isFlag()){
            holder.titleView.setText(day.getDayTitle() + " 库存不足");
            holder.titleView.setTextColor(ContextUtils
                    .getColor(R.color.deviceEditTipsColor));
        } else {
            holder.titleView.setText(day.getDayTitle());
            holder.titleView.setTextColor(ContextUtils
                    .getColor(R.color.commonBlack));
        }
        return convertView;
    }

    /**
     * Looks up the four child views once and stores them, with checked set to false, as the row's
     * tag for getView to read back.
     */
    private void initHolder(View convertView) {
        ItemViews itemViews = new ItemViews();
        itemViews.titleView = (TextView) convertView
                .findViewById(R.id.day_title);
        itemViews.subtitleView = (TextView) convertView
                .findViewById(R.id.day_subtitle);
        itemViews.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
        itemViews.countView = (TextView) convertView.findViewById(R.id.day_count);
        itemViews.checked = false;
        convertView.setTag(itemViews);
    }

    /**
     * Listener from the constructor, kept package-visible so classes in the same package can reach
     * it.
     */
    ItemClickListener dayListener;
}
