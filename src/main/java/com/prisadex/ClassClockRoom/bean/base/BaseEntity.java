package com.prisadex.ClassClockRoom.bean.base;

/**
 * The fields every server reply carries: a code and a message.
 */
public class BaseEntity {
    private String code;
    private String msg;

    public BaseEntity() {
    }

    public BaseEntity(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    /** The code as a number; -1 when it is missing or not a number. */
    public int getIntCode() {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getMsg() {
        return msg;
    }
}
