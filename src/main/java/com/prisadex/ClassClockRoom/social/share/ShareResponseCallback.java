/*
 * Handles the HTTP response for a ShareTask. On success it parses the body as JSON into a
 * ShareEntityBean and hands its data to the task's callback. A failure does nothing.
 */
package com.prisadex.ClassClockRoom.social.share;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.ShareEntityBean;
import com.prisadex.ClassClockRoom.util.JsonUtil;

import java.lang.reflect.Type;

class ShareResponseCallback extends RequestCallBack<String> {

	final ShareTask task;

	ShareResponseCallback(ShareTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// 请求接口成功
		ShareEntityBean shareEntity = (ShareEntityBean) JsonUtil.fromJson2(
				responseInfo.result, (Type) ShareEntityBean.class);
		// A null parse result, missing data or a missing callback ends the share without any
		// delivery or message.
		if (shareEntity != null && shareEntity.getData() != null
				&& task.callback != null) {
			task.callback.deliver(shareEntity.getData());
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

}
