/*
 * Binds each time option to a row showing its name and a checkbox icon, and keeps a single choice
 * across the list. A tap on an icon checks only that bean through selectExclusive and stores its
 * time in selectedTime. It then notifies the SelectionListener.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.content.Context;
import android.widget.ImageView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.CommonBaseAdapter;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.RemindAccompanyBean;

import java.util.List;

public class RemindAccompanyAdapter extends CommonBaseAdapter<RemindAccompanyBean> {
	private List<RemindAccompanyBean> beans;
	SelectionListener listener;
	/**
	 * Stays null until the first tap; only AdapterItemClickListener writes it.
	 */
	String selectedTime;

	public RemindAccompanyAdapter(Context context, List<RemindAccompanyBean> datas, int itemLayoutId, SelectionListener listener) {
		super(context, datas, itemLayoutId);
		this.beans = datas;
		this.listener = listener;
	}

	@Override
	public void convert(CommonViewHolder holder, RemindAccompanyBean bean) {
		holder.setText(R.id.cha_tv_name, bean.getName());
		ImageView iv_check = (ImageView) holder.getView(R.id.cha_iv_check);
		// Only the check icon reacts to taps, not the whole row; a new listener is attached each
		// time a row is bound.
		iv_check.setOnClickListener(new AdapterItemClickListener(this, bean));
		setCheckIcon(iv_check, bean.isIscheck());
	}

	void selectExclusive(RemindAccompanyBean select) {
		for (RemindAccompanyBean b : beans) {
			// Compares by reference, so the selected bean must be an element of this list and not
			// an equal copy.
			if (b == select) {
				b.setIscheck(true);
			} else {
				b.setIscheck(false);
			}
		}
	}

	private void setCheckIcon(ImageView icon, boolean isChecked) {
		if (isChecked) {
			icon.setImageResource(R.drawable.checkbox_checked);
		} else {
			icon.setImageResource(R.drawable.checkbox_normal);
		}
	}

	public String getSelectedTime() {
		return selectedTime;
	}

}
