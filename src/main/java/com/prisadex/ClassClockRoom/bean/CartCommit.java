/*
 * A Serializable holder of an order and its reply. code, room_count and order1_id are boxed
 * Integers, so they are null when absent, and unboxing a null into int throws.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * An order about to be paid, and the reply that creates it: code 1 is success.
 */
public class CartCommit implements Serializable {

    /**
     * A comparison such as code == 1 unboxes code and throws NullPointerException when code is
     * null.
     */
    private Integer code;
    private String msg;
    private String type_desc;
    private String use_desc;
    private Integer room_count;
    private Integer order1_id;
    /**
     * trade_id is a string, while order1_id is an Integer.
     */
    private String trade_id;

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

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getUse_desc() {
        return use_desc;
    }

    public void setUse_desc(String use_desc) {
        this.use_desc = use_desc;
    }

    public Integer getRoom_count() {
        return room_count;
    }

    public void setRoom_count(Integer room_count) {
        this.room_count = room_count;
    }

    public Integer getOrder1_id() {
        return order1_id;
    }

    public void setOrder1_id(Integer order1_id) {
        this.order1_id = order1_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

}
