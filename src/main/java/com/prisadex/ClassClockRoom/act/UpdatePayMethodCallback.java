/*
 * Handles the server reply to switching a course order's pay method. If the body does not parse,
 * it stops silently. If the code is "1", it stores pay method "6" on the activity's selected order
 * and starts PayHelper with a PayMethodCallback for the same activity. Any other code toasts the
 * server msg. A network failure shows a fixed toast.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.account.PayHelper;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;

/**
 * Reply of switching a course order to wallet payment: on success the payment goes on.
 */
class UpdatePayMethodCallback extends RequestCallBack<String> {

    private final MineOrderCourseActivity activity;

    UpdatePayMethodCallback(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        BaseEntity result = JsonUtil.fromJson(responseInfo.result, BaseEntity.class);
        if (result == null) {
            return;
        }
        if ("1".equals(result.getCode())) {
            // The order is updated before PayHelper.execute runs, so the payment step sees the new
            // method.
            activity.selectedOrder.setPay_method("6");
            PayHelper.execute(new PayMethodCallback(activity));
        } else {
            ContextUtils.showToast(result.getMsg());
        }
    }
}
