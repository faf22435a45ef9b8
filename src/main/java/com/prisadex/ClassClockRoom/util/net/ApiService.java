package com.prisadex.ClassClockRoom.util.net;

import com.prisadex.ClassClockRoom.bean.result.CommonResultBean;

import c.a.m;
import c.f;

/**
 * The server's JSON requests, sent through HttpManage.
 */
public interface ApiService {

    /** The server lookup: data is the address of the server to use. */
    @m(a = "api/server")
    f<CommonResultBean> getRemovalForServer();
}
