/*
 * Requests a teacher's details by tag and id through a static method, and TeacherDetailCallback
 * publishes the reply under code 14.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.net.HttpManage;
import com.prisadex.ClassClockRoom.util.net.RequestParams;

public class TeacherRequest extends InstanceRegistry {

    public static void loadTeacherDetail(String tag, String teacherId) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().getTeacherDetail(RequestParams.teacherDetail(tag, teacherId)),
                new TeacherDetailCallback());
    }
}
