/*
 * One page of teachers: an int code, a message and TeacherInfoBean entries; because code is an
 * int, a missing code reads as 0.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * One page of the teacher list.
 */
public class TeacherMoredata {
    private int code;
    private String msg;
    private List<TeacherInfoBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TeacherInfoBean> getData() {
        return data;
    }
}
