/*
 * Shows a list of time-slot strings as numbered rows, each with a delete icon. getView inflates a
 * new row or reuses the one it is given, stores a TimeListViewHolder in the row's tag, refills it
 * with the title and time, and attaches a TimeListDeleteListener built from the adapter, the row
 * and its position. The TimeListListener passed to the constructor is only stored, in a
 * package-visible field.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.common.callback.TimeListListener;

import java.util.List;

public class TimeListAdapter extends BaseAdapter {

	private Context context;
	private List<String> times;
	/**
	 * Set once in the constructor; nothing in this class calls it.
	 */
	TimeListListener handler;

	@Override
	public Object getItem(int position) {
		return getTimeText(position);
	}

	public TimeListAdapter(Context context, List<String> times, TimeListListener listener) {
		this.context = context;
		this.times = times;
		handler = listener;
	}

	@Override
	public int getCount() {
		return times.size();
	}

	/**
	 * Reads straight from the list, so a position outside 0..getCount()-1 throws
	 * IndexOutOfBoundsException.
	 */
	public String getTimeText(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.time_list_item, null);
			view.setTag(new TimeListViewHolder(this));
		} else if (((TimeListViewHolder) view.getTag()).needInflate) {
			// a row marked as stale is inflated again instead of being reused
			view = View.inflate(context, R.layout.time_list_item, null);
			view.setTag(new TimeListViewHolder(this));
		}
		TimeListViewHolder holder = (TimeListViewHolder) view.getTag();
		// The child views are looked up again on every bind, even when the holder came from a
		// reused row.
		holder.titleText = (TextView) view.findViewById(R.id.formTitle);
		holder.timeText = (TextView) view.findViewById(R.id.time_txt);
		holder.deleteImage = (ImageView) view.findViewById(R.id.scheduleTime_delete);
		
		String time = getTimeText(position);
		// Titles count from 1: position 0 shows "使用时段 1".
		holder.titleText.setText("使用时段 " + (position + 1));
		holder.timeText.setText(time);
		// A new listener is attached on every bind, so a reused row carries the position it now
		// shows rather than the one it showed before.
		holder.deleteImage.setOnClickListener(new TimeListDeleteListener(this, view , position));
		
		return view;
	}

}
