/*
 * Handles a course request for the course-publishing screen. The body of a successful reply goes
 * to handleCourseResponse. A failure shows the network_error string, then calls
 * handleCourseFailure with the activity's current course.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class PublishCourseSecondCallback extends RequestCallBack<String> {
    final PublishCourseSecondActivity activity;

    PublishCourseSecondCallback(PublishCourseSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast(ContextUtils.getString(R.string.network_error));
        // Passes the activity's own course field back to its failure handler.
        activity.handleCourseFailure(activity.course);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.handleCourseResponse(result);
    }
}
