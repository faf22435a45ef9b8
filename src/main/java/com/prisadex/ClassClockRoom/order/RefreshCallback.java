/*
 * HTTP callback that passes a successful body to handleOrderList and ignores failures, so a failed
 * request changes nothing and shows no message.
 */
package com.prisadex.ClassClockRoom.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RefreshCallback extends RequestCallBack<String> {
	
	final CourseOrderFragment owner;
	RefreshCallback(CourseOrderFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// ignored
	}

	@Override
	public void onSuccess(ResponseInfo<String> resp) {
		owner.handleOrderList(resp.result);
	}
}
