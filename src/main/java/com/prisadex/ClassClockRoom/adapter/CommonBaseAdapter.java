/*
 * Handles counting, item lookup and row recycling through CommonViewHolder.get, then lets a
 * subclass fill the row. getView calls bindView, convert, bindItem and convertItem in that order
 * on the same holder. If a subclass overrides more than one hook, the later hooks overwrite
 * earlier writes to the same view.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;

import java.util.List;

/**
 * A list adapter over one row layout. Subclasses fill a row in whichever of the four hooks they
 * override.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> datas;
    private final int layoutId;

    public CommonBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row or item is requested until updateData supplies a
        // list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId, position);
        T item = getItem(position);
        bindView(holder, item);
        convert(holder, item);
        bindItem(holder, item);
        convertItem(holder, item);
        return holder.getConvertView();
    }

    /** Shows the given rows instead of the current ones. */
    public void updateData(List<T> datas) {
        // The list is kept by reference, so later changes to it show on the next refresh.
        this.datas = datas;
        notifyDataSetChanged();
    }

    protected void bindView(CommonViewHolder holder, T item) {
    }

    protected void convert(CommonViewHolder holder, T item) {
    }

    protected void bindItem(CommonViewHolder holder, T item) {
    }

    protected void convertItem(CommonViewHolder holder, T item) {
    }
}
