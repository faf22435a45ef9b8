package com.prisadex.ClassClockRoom.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one signed-up person's row. The two sign-up list adapters name the same views
 * differently, so both sets of names are here; each adapter fills its own on each bind.
 */
class PeopleApplyViewHolder {

	// PeopleApplyAdapeter
	ImageView ivIcon;
	TextView tvName;
	TextView tvContact;
	TextView tvPhone;
	TextView tvTime;
	TextView tvCourseTime;
	TextView tvMoney;

	// PeopleApplyAdapter
	ImageView image;
	TextView nickname;
	TextView contact;
	TextView mobile;
	TextView dateRange;
	TextView totalTime;
	TextView totalFee;

	final BaseAdapter adapter;

	PeopleApplyViewHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
