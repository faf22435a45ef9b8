package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisadex.ClassClockRoom.holder.BaseHolder;

import java.util.List;

/**
 * A list adapter whose rows are drawn by holders from getHolder; a holder is kept as its view's
 * tag and reused with the view.
 */
public abstract class HolderAdapter<T> extends BaseAdapter {

	protected List<T> data;
	/** The context the holders inflate their views with. */
	protected Context source;

	protected HolderAdapter(List<T> data, Context source) {
		this.data = data;
		this.source = source;
	}

	public abstract BaseHolder<T> getHolder();

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder<T> holder = convertView == null ? getHolder() : (BaseHolder<T>) convertView.getTag();
		holder.setData(data.get(position));
		return holder.getView();
	}
}
