/*
 * Publishes a course application reply through GlobalFlags with result code 13. On failure it
 * passes the server's integer code to ErrorCodeHandler instead of showing a fixed toast.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.CourseApplyReslut;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.net.ErrorCodeHandler;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

final class CourseApplyCallback extends HttpCallback<CourseApplyReslut> {
    CourseApplyCallback() {
    }

    @Override
    public void onSuccess(CourseApplyReslut t) {
        GlobalFlags.getInstance().notifyResult(t, 13);
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        // baseEntity is dereferenced here, so any failure that reaches this callback must carry a
        // non-null entity.
        ErrorCodeHandler.handle(baseEntity.getIntCode());
    }
}
