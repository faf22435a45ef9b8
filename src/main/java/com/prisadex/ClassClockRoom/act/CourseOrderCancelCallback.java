/*
 * Receives the reply to a course-order cancel request for MineOrderCourseActivity. A network
 * failure only shows a toast. Any delivered body, whatever code it carries, goes as raw text to
 * handleCancelResponse, which parses it.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Reply of cancelling a course order.
 */
class CourseOrderCancelCallback extends RequestCallBack<String> {

    private final MineOrderCourseActivity activity;

    CourseOrderCancelCallback(MineOrderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleCancelResponse(responseInfo.result);
    }
}
