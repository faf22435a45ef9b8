/*
 * Supplies a list adapter base that keeps its rows in mDataCache and answers count, item and id
 * from that list, while getView is left to subclasses. add replaces the rows and updateData
 * appends to them; both create the list on first use and call notifyDataSetChanged so the attached
 * list view redraws. ViewHolder.get lets a subclass's getView look up each child view by id once
 * per row view and reuse it afterwards.
 */
package com.evdetra.sdk.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础适配器
 */
public abstract class BaseEvdeTraAdapter<E> extends BaseAdapter {

    protected Context mContext;
    protected List<E> mDataCache;

    public LayoutInflater mInflater;

    public BaseEvdeTraAdapter(Context context) {
        mContext = context;
        // The inflater is built once from the given context so subclasses can inflate row layouts
        // without fetching it on every getView.
        mInflater = LayoutInflater.from(mContext);
    }

    public void add(List<E> tempCache) {
        if (mDataCache == null) {
            mDataCache = new ArrayList<E>();
        }
        // Clearing first makes add a replacement rather than an append: calling it with three
        // items after five leaves three rows.
        mDataCache.clear();
        mDataCache.addAll(tempCache);
        notifyDataSetChanged();
    }

    public void updateData(List<E> tempCache) {
        if (mDataCache == null) {
            mDataCache = new ArrayList<E>();
        }
        // No clear here, so rows accumulate: five existing rows plus three new ones gives eight.
        mDataCache.addAll(tempCache);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Before the first add or updateData the list is still null, so the adapter reports zero
        // rows instead of throwing.
        return mDataCache == null ? 0 : mDataCache.size();
    }


    @Override
    public E getItem(int position) {
        // A position outside the list makes List.get throw IndexOutOfBoundsException; null is
        // returned only while no list exists yet.
        return mDataCache == null ? null : mDataCache.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever rows before it are
        // added or removed.
        return position;
    }


    public List<E> getmDataCache() {
        return mDataCache;
    }


    /**
     * 不用写ViewHolder静态类
     */
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // The row view's tag holds the per-row cache; if some other object was already set as
            // the tag, this cast throws ClassCastException.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                // findViewById runs only on the first request for an id in this row; later calls
                // with the same id return the cached child.
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }


}
