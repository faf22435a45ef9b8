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

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The server's JSON requests, sent through HttpManage.
 */
public interface ApiService {

    /** The server lookup: data is the address of the server to use. */
    @POST("api/server")
    Call<CommonResultBean> getRemovalForServer();

    /** The user's profile actions (RequestParams.userInfo, updateUser). */
    @POST("api/user")
    Call<BaseEntity> baseUserApi(@Body Map<String, String> params);

    /** Sent to the photo host: the reply names the stored photo's address. */
    @POST("upload")
    Call<PictureWrite> uploadPhoto(@Body Map<String, String> params);

    @POST("api/user")
    Call<MineOrder> saveUploadPhotoUrl(@Body Map<String, String> params);

    @POST("api/teacher")
    Call<TeacherDetailBean> getTeacherDetail(@Body Map<String, String> params);

    @POST("api/common")
    Call<BaseEntity> baseCommonApi(@Body Map<String, String> params);

    @POST("api/message")
    Call<MessageBoxNoreadResult> readMessge(@Body Map<String, String> params);

    /** A course's detail (RequestParams.courseDetail). */
    @POST("api/course")
    Call<CourseDetail> getCourseDetail(@Body Map<String, String> params);

    /** Enrols the user in a course (RequestParams.applyCourse). */
    @POST("api/course")
    Call<CourseApplyReslut> applyCourse(@Body Map<String, String> params);

    /** The hot search words (RequestParams.searchHot). */
    @POST("api/common")
    Call<HotSearchResult> getSearchHot(@Body Map<String, String> params);

    /** The state of the accompany reading session that a password opens (RequestParams.videoState). */
    @POST("api/video")
    Call<AccompanyReadResult> getVideoState(@Body Map<String, String> params);

    /** Switches the reminder of an accompany reading session (RequestParams.remember). */
    @POST("api/video")
    Call<BaseEntity> baseClassRoomApi(@Body Map<String, String> params);
}
