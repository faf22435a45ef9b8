package com.prisadex.ClassClockRoom.holder;

import android.content.Context;
import android.view.View;

/**
 * A row's view and the data it shows; the view carries the holder as its tag.
 */
public abstract class BaseHolder<T> {

	private final View view;
	private T data;

	protected BaseHolder(Context context) {
		view = createView(context);
		view.setTag(this);
	}

	protected abstract View createView(Context context);

	protected abstract void refresh(T data);

	public View getView() {
		return view;
	}

	public void setData(T data) {
		this.data = data;
		refresh(data);
	}

	public T getData() {
		return data;
	}
}
