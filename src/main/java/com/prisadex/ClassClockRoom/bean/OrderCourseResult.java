/*
 * Wraps a list of course orders with a status code, a message and the server time as an int.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Reply of the course order requests; servertime is the server's now in seconds.
 */
public class OrderCourseResult {

    private String code;
    private String msg;
    /**
     * As an int it holds at most 2147483647 seconds; to find the time left, subtract it from a
     * parsed expiry, e.g. 1000 minus 940 leaves 60 seconds.
     */
    private int servertime;
    private List<OrderCourseData> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getServertime() {
        return servertime;
    }

    public List<OrderCourseData> getData() {
        return data;
    }

    public void setData(List<OrderCourseData> data) {
        this.data = data;
    }

}
