/*
 * Handles the reply to the coupon list request. A success logs the raw body under the coupon tag
 * and passes it to CouponActivity.handleCouponResponse; a failure only shows a toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.LogUtils;

class CouponListCallback extends RequestCallBack<String> {

    final CouponActivity activity;

    CouponListCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast("请求数据失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Logs the whole response body before it is parsed, so a bad reply can be seen in the
        // debug log.
        LogUtils.debug("coupon", "coupon+++++++++++++++++++++" + responseInfo.result);
        activity.handleCouponResponse(responseInfo.result);
    }
}
