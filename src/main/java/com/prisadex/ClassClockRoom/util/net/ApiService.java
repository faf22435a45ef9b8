package com.prisadex.ClassClockRoom.util.net;

import com.prisadex.ClassClockRoom.bean.PictureWrite;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.AccompanyReadResult;
import com.prisadex.ClassClockRoom.bean.result.CourseApplyReslut;
import com.prisadex.ClassClockRoom.bean.result.CourseDetail;
import com.prisadex.ClassClockRoom.bean.result.CommonResultBean;
import com.prisadex.ClassClockRoom.bean.result.HotSearchResult;
import com.prisadex.ClassClockRoom.bean.result.MessageBoxNoreadResult;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.bean.result.TeacherDetailBean;

import java.util.Map;

import c.a.a_2;
import c.a.m;
import c.f;

/**
 * The server's JSON requests, sent through HttpManage.
 */
public interface ApiService {

    /** The server lookup: data is the address of the server to use. */
    @m(a = "api/server")
    f<CommonResultBean> getRemovalForServer();

    /** The user's profile actions (RequestParams.userInfo, updateUser). */
    @m(a = "api/user")
    f<BaseEntity> baseUserApi(@a_2 Map<String, String> params);

    /** Sent to the photo host: the reply names the stored photo's address. */
    @m(a = "upload")
    f<PictureWrite> uploadPhoto(@a_2 Map<String, String> params);

    @m(a = "api/user")
    f<MineOrder> saveUploadPhotoUrl(@a_2 Map<String, String> params);

    @m(a = "api/teacher")
    f<TeacherDetailBean> getTeacherDetail(@a_2 Map<String, String> params);

    @m(a = "api/common")
    f<BaseEntity> baseCommonApi(@a_2 Map<String, String> params);

    @m(a = "api/message")
    f<MessageBoxNoreadResult> readMessge(@a_2 Map<String, String> params);

    /** A course's detail (RequestParams.courseDetail). */
    @m(a = "api/course")
    f<CourseDetail> getCourseDetail(@a_2 Map<String, String> params);

    /** Enrols the user in a course (RequestParams.applyCourse). */
    @m(a = "api/course")
    f<CourseApplyReslut> applyCourse(@a_2 Map<String, String> params);

    /** The hot search words (RequestParams.searchHot). */
    @m(a = "api/common")
    f<HotSearchResult> getSearchHot(@a_2 Map<String, String> params);

    /** The state of the accompany reading session that a password opens (RequestParams.videoState). */
    @m(a = "api/video")
    f<AccompanyReadResult> getVideoState(@a_2 Map<String, String> params);

    /** Switches the reminder of an accompany reading session (RequestParams.remember). */
    @m(a = "api/video")
    f<BaseEntity> baseClassRoomApi(@a_2 Map<String, String> params);
}
