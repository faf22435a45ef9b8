/*
 * Holds the code and message of a cancel reply; code is an Integer, so it may be null, and
 * unboxing it would then throw.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * Reply of cancelling a cart line.
 */
public class OrderCancel {

    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
