package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * The state of the accompany reading session that a password opens: code 1 now playing, 20018
 * not started, 20020 ended, 20011 wrong password; the session in data.
 */
public class AccompanyReadResult extends BaseEntity {
    private List<AccompanyRead> data;

    public List<AccompanyRead> getData() {
        return data;
    }
}
