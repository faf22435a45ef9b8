/*
 * Wheel picker adapter over a fixed string array. Each entry is rendered in
 * item_wheel_default_item; the selected entry is colored dark and the rest grey. setSelectedIndex
 * stores the index and fires a data-changed event so the wheel redraws with the new highlight.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class StringArrayWheelAdapter extends AbstractWheelTextAdapter {
    // items
    private String items[];

    /**
     * Starts at 0, so the first item is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex;

    /**
     * Constructor
     *
     * @param context the current context
     * @param items   the items
     */
    public StringArrayWheelAdapter(Context context, String items[]) {
        super(context, R.layout.item_wheel_default_item);

        this.items = items;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        TextView txt = (TextView) view.findViewById(R.id.wheel_text);
        // The index is not range-checked; it must lie within 0..items.length-1.
        txt.setText(items[index]);

        if (selectedIndex == index) {
            txt.setTextColor(ContextUtils.getColor(R.color.color_333333));
        } else {
            txt.setTextColor(ContextUtils.getColor(R.color.grey));
        }

        return view;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }

    /**
     * Any index outside the array simply highlights nothing.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataChangedEvent();
    }
}
