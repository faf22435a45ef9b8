/*
 * Base ListView adapter that keeps a list of items and lets subclasses supply a BindableHolder for
 * each row. When a row is reused, its holder is read back from the recycled view's tag. Otherwise
 * createHolder builds a new one. Either way the row's item is bound with setData, and the holder's
 * view is returned.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;

import java.util.List;

abstract class GenericListAdapter<T> extends BaseAdapter {
    /**
     * Holds only the holder from the latest getView call; it is overwritten on every call.
     */
    private BindableHolder<T> holder;
    private List<T> items;
    Context context;

    GenericListAdapter(Context context, List<T> items) {
        this.context = context;
        setItems(items);
    }

    private void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // Assumes the recycled view's tag is the holder that produced that view.
            holder = (BindableHolder<T>) convertView.getTag();
        } else {
            holder = createHolder();
        }
        holder.setData(items.get(position));
        return holder.getView();
    }

    /**
     * Must return a new holder whose getView is the row to display.
     */
    protected abstract BindableHolder<T> createHolder();
}
