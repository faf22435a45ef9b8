/*
 * Parses the order request's response just far enough to read its integer "code", then hands that
 * code and the full raw body to OrderConfirmationActivity.handleOrderCode. A network failure only
 * shows a fixed toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class OrderJsonCallback extends RequestCallBack<String> {
	final OrderConfirmationActivity activity;

    OrderJsonCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onFailure(HttpException exception, String msg) {
		ContextUtils.showToast("请求数据失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
    	int code;
    	JSONObject obj;
	    JSONTokener json = new JSONTokener(responseInfo.result);
	    // Malformed JSON or a missing or non-integer "code" raises JSONException. It is only
	    // printed, so handleOrderCode is not called and the user sees nothing.
	    try {
			obj = new JSONObject(json);
			code = obj.getInt("code");
			activity.handleOrderCode(code, responseInfo.result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
