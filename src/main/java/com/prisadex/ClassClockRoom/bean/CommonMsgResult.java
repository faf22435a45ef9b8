/*
 * Holds a reply of three strings (code, message and data), each with a plain getter and setter and
 * no checks.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * A reply whose data is one string.
 */
public class CommonMsgResult {

    private String code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
