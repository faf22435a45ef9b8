/*
 * Builds one text summary of the bookings in the shared BaseApplication.listAdr when the page
 * opens and shows it in a single TextView. An empty list gives an empty text.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * The times and places of a booking: the bookings that the order detail put in
 * BaseApplication.listAdr, one by one with store, date range, repeated weekdays, time and use.
 */
public class OrmanTimeAdrSumarActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.summary_back)
	private View backButton;
	@ViewInject(R.id.summary_text)
	private TextView summaryText;

	@Override
	public int getLayoutId() {
		return R.layout.activity_orman_time_adr_sumar;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.summary_title);
	}

	@Override
	protected void initData() {
		StringBuilder text = new StringBuilder();
		for (Order2 order : BaseApplication.listAdr) {
			// A blank line goes between bookings, with none before the first.
			if (text.length() > 0) {
				text.append("\n\n");
			}
			text.append(order.getSname()).append("\n")
					.append(order.getStart_date()).append(" ~ ").append(order.getEnd_date());
			// Weekdays are added in full-width brackets only when the repeat value is not empty,
			// so a booking without repeats shows just "start ~ end".
			if (StringUtil.isNotEmpty(order.getRepeat())) {
				text.append("（").append(StringUtil.formatWeekdays(order.getRepeat())).append("）");
			}
			text.append("\n").append(StringUtil.formatTime(order.getStart_time())).append(" - ")
					.append(StringUtil.formatTime(order.getEnd_time()));
			// The use description adds a line only when it is not empty.
			if (StringUtil.isNotEmpty(order.getUse_desc())) {
				text.append("\n").append(order.getUse_desc());
			}
		}
		summaryText.setText(text.toString());
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.summary_back) {
			finish();
		}
	}
}
