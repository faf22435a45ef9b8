package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * The photo host's reply to an upload: the address of the stored photo.
 */
public class PictureWrite extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
