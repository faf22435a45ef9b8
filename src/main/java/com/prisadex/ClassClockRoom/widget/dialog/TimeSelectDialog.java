package com.prisadex.ClassClockRoom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Picks an hour and a minute out of the offered choices. It opens on the time now shown
 * ("HH:MM"), or on the first choices when that time is not among them.
 */
public class TimeSelectDialog extends Dialog {

	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private final String[] hours;
	private final String[] minutes;
	private OnTimeSelectedListener listener;

	/**
	 * @param firstHour   the first hour of the store's hours
	 * @param lastHour    the last start hour of the store's hours
	 * @param startMinute the minute the store opens at
	 * @param isStart     whether the start (rather than the end) of a range is picked
	 */
	public TimeSelectDialog(Context context, String firstHour, String lastHour, String startMinute, String title,
			String currentTime, String[] hours, String[] minutes, boolean isStart) {
		super(context);
		this.hours = hours;
		this.minutes = minutes;
		int padding = ContextUtils.dpToPx(16);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		content.addView(titleView);

		LinearLayout pickers = new LinearLayout(context);
		pickers.setGravity(Gravity.CENTER);
		hourPicker = picker(context, hours);
		minutePicker = picker(context, minutes);
		pickers.addView(hourPicker);
		TextView colon = new TextView(context);
		colon.setText(":");
		pickers.addView(colon);
		pickers.addView(minutePicker);
		content.addView(pickers);

		if (currentTime != null && currentTime.contains(":")) {
			String[] parts = currentTime.split(":");
			select(hourPicker, hours, parts[0]);
			select(minutePicker, minutes, parts[1]);
		}

		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTimeSelected(pad(TimeSelectDialog.this.hours[hourPicker.getValue()]),
							TimeSelectDialog.this.minutes[minutePicker.getValue()], "");
				}
				dismiss();
			}
		});
		content.addView(ok);
		setContentView(content);
	}

	public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
		this.listener = listener;
	}

	private static NumberPicker picker(Context context, String[] values) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		picker.setWrapSelectorWheel(false);
		return picker;
	}

	/** Selects the value that reads as the same number, e.g. "8" for "08". */
	private static void select(NumberPicker picker, String[] values, String value) {
		for (int i = 0; i < values.length; i++) {
			try {
				if (Integer.parseInt(values[i].trim()) == Integer.parseInt(value.trim())) {
					picker.setValue(i);
					return;
				}
			} catch (NumberFormatException e) {
				return;
			}
		}
	}

	/** Hours are shown with two digits, as the store's times are. */
	private static String pad(String hour) {
		return hour.length() == 1 ? "0" + hour : hour;
	}
}
