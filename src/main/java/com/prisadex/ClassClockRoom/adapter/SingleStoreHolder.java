package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one room type row of a store.
 */
class SingleStoreHolder {
	final SingleStoreAdapter adapter;
	ImageView imageView;
	TextView titleView;
	TextView subtitleView;
	TextView weekdayPriceView;
	TextView weekendPriceView;
	TextView bookButton;

	SingleStoreHolder(SingleStoreAdapter adapter) {
		this.adapter = adapter;
	}
}
