package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * The reply to the SMS code, code check and register requests; uid is the new user's id.
 */
public class UserVerifyInfo extends BaseEntity {
    private String uid;

    public String getUid() {
        return uid;
    }
}
