package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.http.RequestParams;

/**
 * An order's store: the same as the single store page, the store found by the order number.
 */
public class SchoolDetailActivity extends SingleStoreActivity {

	private String orderNum;

	@Override
	public void readIntentExtras() {
		super.readIntentExtras();
		orderNum = getIntent().getStringExtra("orderNum");
	}

	@Override
	protected void addStoreParams(RequestParams params) {
		params.addBodyParameter("orderNum", orderNum);
	}
}
