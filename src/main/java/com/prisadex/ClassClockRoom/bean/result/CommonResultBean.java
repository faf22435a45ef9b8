package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * A reply whose data is one text.
 */
public class CommonResultBean extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
