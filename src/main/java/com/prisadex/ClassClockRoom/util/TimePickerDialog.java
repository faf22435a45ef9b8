package com.prisadex.ClassClockRoom.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a time from the given hours and minutes, with two wheels; the picked time is reported as
 * "HH:mm".
 */
public class TimePickerDialog {

	public interface OnTimePickListener {
		void onTimePicked(String time);
	}

	private final Activity activity;
	private final String title;
	private final String[] hours;
	private final String[] minutes;
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private final boolean isStart;
	private OnTimePickListener listener;

	/**
	 * current ("H:mm" or "HH:mm") preselects its hour and minute when they are offered.
	 */
	public TimePickerDialog(Activity activity, String title, String current, String[] hours,
			String[] minutes, boolean isStart) {
		this.activity = activity;
		this.title = title;
		this.hours = hours;
		this.minutes = minutes;
		this.isStart = isStart;
		hourPicker = newPicker(hours);
		minutePicker = newPicker(minutes);
		String[] parts = current == null ? new String[0] : current.split(":");
		if (parts.length == 2) {
			hourPicker.setValue(indexOf(hours, parts[0]));
			minutePicker.setValue(indexOf(minutes, parts[1]));
		}
	}

	public void setOnTimePickListener(OnTimePickListener listener) {
		this.listener = listener;
	}

	public void show() {
		LinearLayout wheels = new LinearLayout(activity);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		wheels.addView(hourPicker, params);
		wheels.addView(minutePicker, new LinearLayout.LayoutParams(params));
		new AlertDialog.Builder(activity).setTitle(title).setView(wheels)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						String hour = hours[hourPicker.getValue()];
						if (hour.length() == 1) {
							hour = "0" + hour;
						}
						String minute = minutes[minutePicker.getValue()];
						// A start in the last hour offered is on the full hour, so that a one-hour
						// slot still fits before the end.
						if (isStart && hourPicker.getValue() == hours.length - 1) {
							minute = minutes[0];
						}
						if (listener != null) {
							listener.onTimePicked(hour + ":" + minute);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	private NumberPicker newPicker(String[] values) {
		NumberPicker picker = new NumberPicker(activity);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		picker.setWrapSelectorWheel(false);
		return picker;
	}

	/** The index of the value equal to text as a number, or 0. */
	private static int indexOf(String[] values, String text) {
		for (int i = 0; i < values.length; i++) {
			try {
				if (Integer.parseInt(values[i]) == Integer.parseInt(text.trim())) {
					return i;
				}
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}
}
