/*
 * Lists the booked venues it receives, highlights the row at the passed index, and keeps the last
 * row the user taps. The index comes in through "index" and goes back out through "haveIndex" with
 * result code 5 when the user leaves.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.ReservationStoreAdapte;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;

import java.util.List;

/**
 * 选择已预约场馆
 * 
 */
public class ReservationStoreActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.back_title)
	private ImageView backButton;
	@ViewInject(R.id.tv_title_center)
	private TextView titleView;
	@ViewInject(R.id.listView)
	private ListView listView;

	private List<StoreDetailClassRoom> classRooms;
	ReservationStoreAdapte adapter;
	/**
	 * Integer.MAX_VALUE means no row is selected; this is also the value sent back if no index was
	 * passed and nothing was tapped.
	 */
	int selectedIndex;

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.choose_reservation_time));
		Intent intent = getIntent();
		if (intent != null) {
			selectedIndex = intent.getIntExtra("index", Integer.MAX_VALUE);
			classRooms = (List<StoreDetailClassRoom>) intent.getSerializableExtra("class_room");
			if (classRooms != null && classRooms.size() > 0) {
				// On the first run the adapter is null, so it is created and the incoming index is
				// applied; a later call only refreshes the existing list.
				if (adapter != null)
					adapter.notifyDataSetChanged();
				else {
					adapter = new ReservationStoreAdapte(this, classRooms);
					listView.setAdapter(adapter);

					// 上一次已经有预约时间，编辑的时候显示
					if (selectedIndex != Integer.MAX_VALUE) {
						adapter.setSelectedPosition(selectedIndex);
						adapter.notifyDataSetChanged();
					}
				}
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// The position is kept here as well as in the adapter because returnResult
						// sends this field back.
						selectedIndex = position;
						adapter.setSelectedPosition(position);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_store;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// returnResult sets the result and finishes before the default back handling runs.
		returnResult();
		super.onBackPressed();
	}

	final void returnResult() {
		Intent reIntent = new Intent();
		reIntent.putExtra("haveIndex", selectedIndex);
		setResult(5, reIntent);
		finish();
	}
}
