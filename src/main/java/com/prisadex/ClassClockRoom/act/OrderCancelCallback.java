/*
 * Handles the reply to an order cancellation request: the JSON is parsed into an OrderCancel, and
 * an order-deleted toast appears only when parsing succeeded, the code is 1 and the message equals
 * the exact cancel-success text.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.OrderCancel;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;

class OrderCancelCallback extends RequestCallBack<String> {

    final OrderEditDetailActivity activity;

    OrderCancelCallback(OrderEditDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> info) {
        OrderCancel cancel = JsonUtil.fromJson3(info.result, OrderCancel.class);
        // Any other reply, including a null parse or a different message, is ignored silently; the
        // null check must come first because the later tests call methods on the parsed object.
        if (cancel != null && cancel.getCode() == 1 && cancel.getMsg().equals("取消成功")) {
            ContextUtils.showToast("订单已删除");
        }
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ContextUtils.showToast("请求数据失败");
	}
}
