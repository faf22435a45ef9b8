/*
 * Extends BaseEntity for code and msg and adds data, the HotSearch entries; data is null when the
 * reply omits it.
 */
package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.HotSearch;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * The hot search words.
 */
public class HotSearchResult extends BaseEntity {
    private List<HotSearch> data;

    public List<HotSearch> getData() {
        return data;
    }
}
