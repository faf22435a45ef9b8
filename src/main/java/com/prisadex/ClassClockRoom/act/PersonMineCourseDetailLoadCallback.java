/*
 * Network callback for the course detail screen's load request: a successful response's raw string
 * is passed to handleDetailResponse, while a failure only shows a network-failure toast and leaves
 * the displayed detail unchanged.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class PersonMineCourseDetailLoadCallback extends RequestCallBack<String> {
    final PersonMineCourseDetialActivity activity;

    PersonMineCourseDetailLoadCallback(PersonMineCourseDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        this.activity.handleDetailResponse(response.result);
    }
}
