/*
 * Starts course detail and course application requests through HttpManage, and each reply is
 * published by its own callback. Both methods are static, so they need no object from instance().
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.net.HttpManage;
import com.prisadex.ClassClockRoom.util.net.RequestParams;

public class CourseRequest extends InstanceRegistry {

    public static CourseRequest instance() {
        return getInstance(CourseRequest.class);
    }

    /**
     * RequestParams packs the tag and video id, and CourseDetailCallback publishes the result
     * under code 12.
     */
    public static void loadCourseDetail(String tag, String video_id) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().getCourseDetail(RequestParams.courseDetail(tag, video_id)),
                new CourseDetailCallback());
    }

    /**
     * The reply goes to CourseApplyCallback, which publishes code 13 or hands errors to
     * ErrorCodeHandler.
     */
    public static void applyCourse(String tag, String courseId) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().applyCourse(RequestParams.applyCourse(tag, courseId)),
                new CourseApplyCallback());
    }
}
