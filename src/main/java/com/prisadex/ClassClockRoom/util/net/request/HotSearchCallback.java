/*
 * Passes the hot search list to GlobalFlags when a reply with data arrives. A null reply or null
 * data is ignored without any message.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.bean.result.HotSearchResult;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

final class HotSearchCallback extends HttpCallback<HotSearchResult> {
    HotSearchCallback() {
    }

    @Override
    public void onSuccess(HotSearchResult t) {
        if (t != null && t.getData() != null) {
            GlobalFlags.getInstance().notifyHotSearch(t.getData());
        }
    }
}
