/*
 * Describes one course order: course name and text, type, school, price, status, payment method
 * and trade id, expiry and creation times, and an int countdown. Times and money are strings; only
 * time is numeric, so it can be counted down through setTime.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A course order; time is the seconds left to pay.
 */
public class OrderCourseData implements Serializable {

    private String id;
    private String course_name;
    private String course_str;
    /**
     * ctype and course_str have setters, so the displayed course text and type can be replaced
     * after the order is filled.
     */
    private String ctype;
    private String school_name;
    private String price;
    private String status;
    private String pay_method;
    private String trade_id;
    /**
     * Nothing in this class computes time from expire_time; the two are set independently.
     */
    private String expire_time;
    private String create_time;
    /**
     * Defaults to 0 until setTime is called.
     */
    private int time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_str() {
        return course_str;
    }

    public void setCourse_str(String course_str) {
        this.course_str = course_str;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
