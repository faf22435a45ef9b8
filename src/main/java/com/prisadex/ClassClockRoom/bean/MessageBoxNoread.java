package com.prisadex.ClassClockRoom.bean;

/**
 * The count of the signed-in user's unread messages.
 */
public class MessageBoxNoread {
    private String code;
    private String noread_count;

    public String getCode() {
        return code;
    }

    public String getNoread_count() {
        return noread_count;
    }
}
