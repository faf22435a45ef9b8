package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.http.RequestParams;

/**
 * 订单的门店：与单个门店页相同，门店由订单号查出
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
