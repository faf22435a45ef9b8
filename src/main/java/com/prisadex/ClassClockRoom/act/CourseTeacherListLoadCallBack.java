/*
 * Network callback that passes the owning CourseTeacherListActivity and the response body to its
 * static handleResult on success. On failure it only shows a toast and leaves the list unchanged.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/** 网络接口回调类 */
class CourseTeacherListLoadCallBack extends RequestCallBack<String> {
    
    /** 所属页面 */
    private final CourseTeacherListActivity activity;
    
    /** 构造器 */
    CourseTeacherListLoadCallBack(CourseTeacherListActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onSuccess(ResponseInfo<String> responseInfo) {
        CourseTeacherListActivity.handleResult(activity, responseInfo.result);
    }

    @Override 
    public void onFailure(HttpException e, String s) {
        // The toast text comes from the error_load_network_failed resource, not a literal string.
        ContextUtils.showToast(ContextUtils.getString(R.string.error_load_network_failed));
    }
    
}
