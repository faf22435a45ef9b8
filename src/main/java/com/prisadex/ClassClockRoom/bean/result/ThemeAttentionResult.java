package com.prisadex.ClassClockRoom.bean.result;

/**
 * The reply of the like requests of a theme page: code 0 is success; for the like query obj is 1
 * when the user likes the page.
 */
public class ThemeAttentionResult {
    private int code;
    private String msg;
    private int obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getObj() {
        return obj;
    }
}
