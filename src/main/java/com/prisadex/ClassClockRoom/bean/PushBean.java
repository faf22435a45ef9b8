package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * The extras of a push message: what it is about (action) and the ids of the page it opens.
 */
public class PushBean implements Serializable {
    private String action;
    private int mid;
    private String oid;
    private String content;
    private String course_id;
    private String url;
    private String title;
    private String special_id;
    private String teacherID;
    private String detail_id;

    public String getAction() {
        return action;
    }

    /** The id of the message in the user's message box. */
    public int getMid() {
        return mid;
    }

    public String getOid() {
        return oid;
    }

    public String getContent() {
        return content;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public String getTeacherID() {
        return teacherID;
    }

    public String getDetail_id() {
        return detail_id;
    }
}
