/*
 * Lists alternative time ranges passed in by the caller and returns the one the user marks.
 * initData wraps each string in a DataAlone row so TimeFailAdapter can draw it and the item click
 * listener can mark a row through its flag. On confirm, onClick reads those flags and hands the
 * chosen range back to the caller.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.TimeFailAdapter;
import com.prisadex.ClassClockRoom.bean.DataAlone;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * When the chosen time has too few rooms: pick one of the other times offered (extra "times",
 * each "HH:mm~HH:mm"). Confirm returns result code 2 with "reservationTime".
 */
public class ReservationTimeFailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.time_fail_back)
	private View backButton;
	@ViewInject(R.id.time_fail_list)
	private ListView listView;
	@ViewInject(R.id.time_fail_confirm)
	private View confirmButton;

	/**
	 * The adapter is given this same list, so flags set on these items are what confirm reads.
	 */
	List<DataAlone> timeList = new ArrayList<DataAlone>();
	TimeFailAdapter timeAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_time_fail;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.reservation_time_fail_title);
	}

	@Override
	protected void initData() {
		ArrayList<String> times = getIntent().getStringArrayListExtra("times");
		// A missing extra leaves the list empty; the screen still opens, and confirm then only
		// shows the toast.
		if (times != null) {
			for (String time : times) {
				DataAlone item = new DataAlone();
				item.setListdata(time);
				timeList.add(item);
			}
		}
		timeAdapter = new TimeFailAdapter(this, timeList);
		listView.setAdapter(timeAdapter);
		listView.setOnItemClickListener(new TimeFailItemClickListener(this));
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.time_fail_back:
				finish();
				break;
			case R.id.time_fail_confirm:
				// The first flagged row in list order wins and any later flagged rows are ignored;
				// with none flagged the loop falls through to the toast and the screen stays open.
				for (DataAlone item : timeList) {
					if (item.isFlag()) {
						Intent data = new Intent();
						data.putExtra("reservationTime", item.getListdata());
						setResult(2, data);
						finish();
						return;
					}
				}
				ContextUtils.showToast(getString(R.string.reservation_choose_time));
				break;
			default:
				break;
		}
	}
}
