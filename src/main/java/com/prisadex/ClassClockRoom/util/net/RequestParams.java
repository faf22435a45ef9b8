package com.prisadex.ClassClockRoom.util.net;

import android.util.Base64;

import com.prisadex.ClassClockRoom.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bodies of the ApiService requests: the parameters of each request by name.
 */
public class RequestParams {

    private static Map<String, String> action(String action) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", action);
        return params;
    }

    /** The profile of the user with this id. */
    public static Map<String, String> userInfo(String uid) {
        Map<String, String> params = action("user_info");
        params.put("uid", uid);
        return params;
    }

    /** The user's sex: "1" male, "0" female. */
    public static Map<String, String> updateUser(String uid, String sex) {
        Map<String, String> params = action("modifyInfo");
        params.put("type", "sex");
        params.put("value", sex);
        params.put("uid", uid);
        return params;
    }

    /** A photo for the photo host, its bytes in Base64. */
    public static Map<String, String> uploadPhoto(File file) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", file.getName());
        try {
            params.put("file", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            params.put("file", "");
        }
        return params;
    }

    /** Makes the uploaded photo the user's avatar. */
    public static Map<String, String> saveUploadPhotoUrl(String uid, String photoUrl) {
        Map<String, String> params = action("modifyInfo");
        params.put("type", "avatar");
        params.put("value", photoUrl);
        params.put("uid", uid);
        return params;
    }

    public static Map<String, String> teacherDetail(String uid, String teacherId) {
        Map<String, String> params = action("get_teacher_detail");
        params.put("uid", uid);
        params.put("id", teacherId);
        return params;
    }

    /** Follows (value "1") or leaves a target of the given type. */
    public static Map<String, String> common(String tag, String type, String groupId, String value) {
        Map<String, String> params = action(tag);
        params.put("type", type);
        params.put("id", groupId);
        params.put("value", value);
        params.put("uid", StringUtil.getUid());
        return params;
    }

    /** Marks the signed-in user's messages of one big type as read. */
    public static Map<String, String> readMessage(int bigType) {
        Map<String, String> params = action("read_message");
        params.put("uid", StringUtil.getUid());
        params.put("big_type", String.valueOf(bigType));
        return params;
    }

    /** The detail of a course, as the user with this id sees it. */
    public static Map<String, String> courseDetail(String uid, String courseId) {
        Map<String, String> params = action("get_course_detail");
        params.put("own_uid", uid);
        params.put("id", courseId);
        return params;
    }

    /** Enrols the user with this id in a course. */
    public static Map<String, String> applyCourse(String uid, String courseId) {
        Map<String, String> params = action("enroll_course");
        params.put("uid", uid);
        params.put("course_id", courseId);
        return params;
    }

    /** The words most searched for. */
    public static Map<String, String> searchHot() {
        return action("search_hot");
    }

    /** The accompany reading session that this password opens, as the user with this mobile sees it. */
    public static Map<String, String> videoState(String mobile, String password) {
        Map<String, String> params = action("get_video_state");
        params.put("mobile", mobile);
        params.put("password", password);
        return params;
    }

    /** Switches the reminder of a session: off when hasRemember is 1, on otherwise. */
    public static Map<String, String> remember(int hasRemember, String mobile, String videoId) {
        Map<String, String> params = action("video_remember");
        params.put("hasRemember", String.valueOf(hasRemember));
        params.put("mobile", mobile);
        params.put("video_id", videoId);
        return params;
    }
}
