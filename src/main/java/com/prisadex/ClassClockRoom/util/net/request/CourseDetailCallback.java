/*
 * Publishes a course detail reply through GlobalFlags with result code 12, and shows the generic
 * network failure toast after the base failure handling runs. The reply is passed on with no null
 * or code check, so listeners receive whatever object arrived.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.CourseDetail;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

final class CourseDetailCallback extends HttpCallback<CourseDetail> {
    CourseDetailCallback() {
    }

    @Override
    public void onSuccess(CourseDetail t) {
        GlobalFlags.getInstance().notifyResult(t, 12);
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        ContextUtils.showToast(R.string.fail_network_request);
    }
}
